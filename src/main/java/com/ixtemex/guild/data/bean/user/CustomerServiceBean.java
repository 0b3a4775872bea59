/*
 * JSON holder for the customer service question-and-answer data. Its list stays null when the
 * response has none.
 */
package com.ixtemex.guild.data.bean.user;

import java.util.List;

/**
 * center/service 的 data：某一类客服问题的问答列表。
 */
public class CustomerServiceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 一条问答。 */
    public static class ListBean {
        public String title;
        public String content;
    }
}
