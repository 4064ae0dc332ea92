/*
 * Source-only annotation whose int constants 0 to 4 name where a popup sits horizontally against
 * its anchor view.
 */
package com.almefen.example.base.basePopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 作为PopupWindow的横向相对位置，其定义了弹窗相对于此View的横向位置：<br>
 * 居中对齐，左靠齐，右靠齐，左对齐右边线，右对齐左边线。
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {

    /**
     * Centers the popup on the anchor.
     */
    int CENTER=0;
    /**
     * 左靠齐
     */
    int LEFT=1;
    /**
     * 右靠齐
     */
    int RIGHT=2;
    /**
     * 左对齐右边线
     */
    int ALIGN_LEFT=3;
    /**
     * 右对齐左边线
     */
    int ALIGN_RIGHT=4;

}
