/*
 * Source-only annotation whose int constants 0 to 4 name a popup's vertical placement against its
 * anchor; ALIGN_TOP is 3 and ALIGN_BOTTOM is 4, despite the order they are listed in.
 */
package com.almefen.example.base.basePopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {

    /**
     * 居中对齐
     */
    int CENTER = 0;

    /**
     * 下靠齐
     */
    int ABOVE = 1;

    /**
     * 上靠齐
     */
    int BELOW = 2;
    /**
     * 对齐底部边线
     */
    int ALIGN_BOTTOM = 4;

    /**
     * 对齐顶部边线
     */
    int ALIGN_TOP = 3;
}
