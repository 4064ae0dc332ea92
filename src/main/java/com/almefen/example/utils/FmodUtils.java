/*
 * Declares two native calls, one taking a path and an int and one taking only a path, plus a
 * package-private enum whose seven constants carry codes 0 to 6. No library is loaded here, so
 * either call throws UnsatisfiedLinkError unless a matching library was loaded first.
 */
package com.almefen.example.utils;

public class FmodUtils {


    public static native  void changeOfVoice(String path, int cov);
    public static native void play(String path);

    enum ChangeOfVoice {
        /**
         * 原始声音
         */
        ORIGINAL(0),
        /**
         * 萝莉
         */
        LOLITA(1),
        /**
         * 大叔
         */
        DASHU(2),
        /**
         * 惊悚
         */
        THRILLER(3),
        /**
         * 搞怪
         */
        GAOGUAI(4),
        /**
         * 空灵
         */
        KONG_LING(5),
        /**
         * 慢吞吞
         */
        MANTUNTUN(6);

        ChangeOfVoice(int type) {
            this.type = type;
        }

        int type;

        public int getType() {
            return type;
        }
    }

}
