/*
 * Groups the data for a recharge screen: account balances, recharge amount options and two
 * separate discount lists, plus a maximum amount and a selected total. The four lists are filled
 * and read independently. Nothing here computes maxmoney or zongje from them.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * 充值Bean
 */

public class RechargeBean {

    public List<FindForJdbcBean> findForJdbc;
    public List<RechargeItemBean> findForJdbc1;
    /**
     * findForJdbc2 and findForJdbc3 share the element type PayDiscountBean, so only the field a
     * list is stored in tells the two apart.
     */
    public List<PayDiscountBean> findForJdbc2;
    public List<PayDiscountBean> findForJdbc3;

    /**
     * maxmoney is a String while zongje is a double, so a caller comparing them must parse
     * maxmoney first. Both values are set from outside this class.
     */
    public String maxmoney;//最大充值金额（除去不可用的）
    public double zongje;//选中的套餐总价（若选中多个，则为多个金额总和）

    public List<FindForJdbcBean> getFindForJdbc() {
        return findForJdbc;
    }

    public List<RechargeItemBean> getFindForJdbc1() {
        return findForJdbc1;
    }

    public List<PayDiscountBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public List<PayDiscountBean> getFindForJdbc3() {
        return findForJdbc3;
    }

    public String getMaxmoney() {
        return maxmoney;
    }

    public double getZongje() {
        return zongje;
    }

    public void setFindForJdbc(List<FindForJdbcBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public void setFindForJdbc1(List<RechargeItemBean> findForJdbc1) {
        this.findForJdbc1 = findForJdbc1;
    }

    public void setFindForJdbc2(List<PayDiscountBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public void setFindForJdbc3(List<PayDiscountBean> findForJdbc3) {
        this.findForJdbc3 = findForJdbc3;
    }

    public void setMaxmoney(String maxmoney) {
        this.maxmoney = maxmoney;
    }

    public void setZongje(double zongje) {
        this.zongje = zongje;
    }

    /**
     * One balance record; the three balances are doubles that default to 0.0, and phone is a
     * String.
     */
    public static class FindForJdbcBean {
        public double accountbalance;
        public double balance;
        public String phone;
        public double taskbalance;

        public double getAccountbalance() {
            return accountbalance;
        }

        public double getBalance() {
            return balance;
        }

        public String getPhone() {
            return phone;
        }

        public double getTaskbalance() {
            return taskbalance;
        }

        public void setAccountbalance(double accountbalance) {
            this.accountbalance = accountbalance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTaskbalance(double taskbalance) {
            this.taskbalance = taskbalance;
        }
    }
}
