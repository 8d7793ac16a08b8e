package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * Texts the server keeps under a code (about us, rules, agreements): a list of title/content rows.
 */
public class AboutBean {
    public List<FindForJdbcBean> findForJdbc;

    public List<FindForJdbcBean> getFindForJdbc() {
        return findForJdbc;
    }

    public static class FindForJdbcBean {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
