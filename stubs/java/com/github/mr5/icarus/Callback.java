/*
 * Stand-in for the icarus rich editor's com.github.mr5.icarus.Callback, which no registry here serves.
 * Icarus.getContent calls it on the main thread with the page's answer, a JSON object {"content": "<html>"}
 * (ui/manager/NewContentsActivity reads it into entity.Html with Gson).
 */
package com.github.mr5.icarus;

public interface Callback {

    void run(String params);
}
