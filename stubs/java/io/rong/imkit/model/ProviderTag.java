/*
 * Stand-in for RongCloud IMKit 2.x's annotation io.rong.imkit.model.ProviderTag (chat kit, not served here).
 * Marks a message provider (fragment/im/provider/*) with the message type it shows; RongIM.registerMessageTemplate
 * reads it.
 */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    /**
     * Only messageContent is declared here. The kit's annotation also carries display options such
     * as showPortrait and centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();
}
