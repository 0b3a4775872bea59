/*
 * Read-only pair of one page of redemption records and the total points spent, stored exactly as
 * passed to the constructor, including null.
 */
package com.ixtemex.bean;

import java.util.List;

/**
 * 兑换记录一页与消费积分合计。
 */
public class JiFenBeanNew {
    private List<JiFenBean> list;
    private String total;

    public JiFenBeanNew(List<JiFenBean> list, String total) {
        this.list = list;
        this.total = total;
    }

    public List<JiFenBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
