/*
 * Stand-in for RongCloud IMLib 2.x's annotation io.rong.imlib.MessageTag (chat library, not served here).
 * Names a message type (the object name a chat server knows it by) and how it is stored and counted.
 * Nothing reads it in the stand-in: there is no server to hand the object name to.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
