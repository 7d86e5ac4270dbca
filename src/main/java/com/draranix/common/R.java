package com.draranix.common;

/**
 * com.draranix.common parent Class for shared resource
 */
public final class R {
    private R() {
        // 設置為private防止他人使用
    }

}
