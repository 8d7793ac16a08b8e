/*
 * Wraps a single UserDetailsBean in userDetails, with one getter and one setter; the inner object
 * stays null until set.
 */
package com.zennoria.myStudyroom.bean;

public class UserDetailBean {
    public UserDetailsBean userDetails;

    public UserDetailsBean getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetailsBean userDetails) {
        this.userDetails = userDetails;
    }
}
