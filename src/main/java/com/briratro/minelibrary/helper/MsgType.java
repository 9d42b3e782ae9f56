/*
 * Source-retained int constants for two message kinds: System is 3 and Dynamic is 1.
 */
package com.briratro.minelibrary.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgType{
    int System = 3;
    int Dynamic = 1;
}
