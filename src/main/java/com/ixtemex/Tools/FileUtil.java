/*
 * Supplies the promote id, which is always "0" here.
 */
package com.ixtemex.Tools;

/**
 * 渠道信息
 */
public class FileUtil {

    //推广（渠道）id，未打渠道包时为 "0"
    public String getPromoteId() {
        return "0";
    }
}
