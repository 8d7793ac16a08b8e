package app.presenter;

/**
 * 手机验证码
 *
 */

public class VerifyCodeSubPresenter extends VerifyCodePresenter {
}
