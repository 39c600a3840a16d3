/*
 * Stand-in for the icarus rich editor's com.github.mr5.icarus.TextViewToolbar. ui/manager/NewContentsActivity only
 * creates an empty one and hands it to Icarus (it adds no buttons), so it carries nothing.
 */
package com.github.mr5.icarus;

public class TextViewToolbar {
}
