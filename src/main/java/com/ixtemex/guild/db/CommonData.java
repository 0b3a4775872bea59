/*
 * Holds the platform contact settings: three string fields set only through the constructor and
 * read through getters. The no-argument constructor leaves all three null.
 */
package com.ixtemex.guild.db;

/**
 * 平台公共设置：客服 QQ、QQ 群（群头像地址）和群名。
 */
public class CommonData {
    private String PC_SET_SERVER_QQ;
    private String CONTACT_QQ_GROUP;
    private String CONTACT_QQ_GROUP_NAME;

    public CommonData() {
    }

    public CommonData(String serverQq, String qqGroup, String qqGroupName) {
        this.PC_SET_SERVER_QQ = serverQq;
        this.CONTACT_QQ_GROUP = qqGroup;
        this.CONTACT_QQ_GROUP_NAME = qqGroupName;
    }

    public String getPC_SET_SERVER_QQ() {
        return PC_SET_SERVER_QQ;
    }

    public String getCONTACT_QQ_GROUP() {
        return CONTACT_QQ_GROUP;
    }

    public String getCONTACT_QQ_GROUP_NAME() {
        return CONTACT_QQ_GROUP_NAME;
    }
}
