/*
 * Stand-in for the icarus rich editor's com.github.mr5.icarus.entity.Html: the Gson shape of the answer
 * Icarus.getContent hands its Callback, {"content": "<the editor's html>"}.
 */
package com.github.mr5.icarus.entity;

public class Html {

    private String content;

    public String getContent() {
        return content;
    }
}
