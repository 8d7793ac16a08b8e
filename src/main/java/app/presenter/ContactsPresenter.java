/*
 * Loads the signed-in user's study partners and self-study entries, sorts the partners with a
 * ContactSorter, and hands both lists to the attached ContactsView. A long press on a partner
 * opens a delete menu whose first item sends a delete request; selectedIndex and contactMenu carry
 * the row and the menu from that press to the request's callback. Other methods fetch one
 * partner's details, one quick-invite record, or submit a score, each through its own callback.
 * Every callback ends by calling showEmpty on the view, whatever the outcome.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.ContactsBean;
import com.zennoria.myStudyroom.bean.ContactsListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.bean.SelfStudyBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

import java.util.List;

import app.api.TaskApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.dialog.DeletePartnerSelector;
import app.dialog.SelectItemDialog;
import lib.ui.widget.list.index.bar.bean.pinyin.Contact;
import app.contact.sort.ContactSorter;
import app.contact.sort.ContactSorterImpl;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ContactsView;

/**
 * 伙伴列表
 */
public class ContactsPresenter extends BasePresenter<ContactsView> implements ResponseCallback<ContactsListBean>, ContactsLayout.OnItemLongClickListener {

    /**
     * Shared by every request in this class except submitRequest, which creates its own TaskApi.
     */
    public TaskApi contactsModel = null;
    /**
     * With page 1 and this size, the partner list is asked for in a single request of up to 100000
     * rows; nothing in this class changes pageNum.
     */
    public int pageSize = 100000;
    public int pageNum = 1;
    /**
     * Stays -1 until the first long press; the delete callback reads it later to tell the view
     * which row was removed.
     */
    public int selectedIndex = -1;
    /**
     * Replaced on every long press, so a delete response dismisses whichever menu is current when
     * it arrives.
     */
    public DeletePartnerSelector contactMenu;

    public ContactSorter contactSorter = null;

    public ContactsPresenter() {
        contactsModel = new TaskApi();

        contactSorter = new ContactSorterImpl();
    }

    /**
     * onError and onFailure behave the same: the view gets onError and then showEmpty.
     */
    @Override
    public void onError(ResultWrapper<ContactsListBean> result, int code) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onError();
        }
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showEmpty();
        }
    }

    //获取伙伴列表
    public void loadContacts() {
        // Without a session phone no request is sent, so none of the callbacks run and the view is
        // not updated.
        if (TextUtils.isEmpty(SessionManager.phone)) {
            return;
        }
        // The presenter itself is passed as the callback, so the response arrives in onSuccess,
        // onError or onFailure of this class.
        contactsModel.getMyLearnList(SessionManager.phone, pageSize, pageNum, ContactsPresenter.this);
    }

    @Override
    public void onSuccess(ResultWrapper<ContactsListBean> result, int code) {
        // If the wrapper or its bean is null, the view gets only showEmpty and no lists.
        if (result != null) {
            ContactsListBean bean = result.getResult();

            if (bean != null) {
                List<ContactsBean> recipients = bean.getFindForJdbc2();
                List<SelfStudyBean> selfStudyList = bean.getList();

                // The same list is sorted here before it is passed to showContacts.
                saveContacts(recipients);

                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showSelfStudy(selfStudyList);
                    viewRef.get().showContacts(recipients);
                }
            }
        }
        // Runs after every list response, including one whose data was just shown.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showEmpty();
        }
    }

    @Override
    public void onFailure(int code) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onError();
        }
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showEmpty();
        }
    }

    /**
     * Runs the three sorter steps in a fixed order on one list; the wildcard bound lets a list of
     * any Contact subtype be passed.
     */
    public void saveContacts(List<? extends Contact> datas) {
        contactSorter.groupByInitial(datas);
        contactSorter.sortByName(datas);
        contactSorter.sortByPhone(datas);
    }

    @Override
    public void onItemLongClick(int index, ContactsBean contact) {
        // Saved because the delete response arrives later and needs the row of this press.
        selectedIndex = index;

        // 弹出删除按钮
        contactMenu = new DeletePartnerSelector(context);
        contactMenu.setListener(new SelectItemDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, SelectItemBean item) {
                // Only the first menu item deletes; any other position does nothing here.
                if (position == 0) {
                    // Uses the contact captured from this long press, sending its partner phone as
                    // the number to delete.
                    removePartner(contact.getLearningpartner_phone());
                }
            }
        });
        contactMenu.show();
    }

    //删除伙伴请求
    private void removePartner(String partnerNo) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
        contactsModel.deleteLearn(SessionManager.phone, partnerNo,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper result, int code) {
                        // The server code is compared as the string "200"; any other code leaves
                        // the menu open and the list unchanged, with only showEmpty reaching the
                        // view.
                        if (result != null && "200".equals(result.getCode())) {
                            if (viewRef != null && viewRef.get() != null) {
                                // Reads selectedIndex when the response arrives, so a newer long
                                // press in between would change which row is reported.
                                viewRef.get().showCode(selectedIndex);
                            }

                            if (contactMenu != null) {
                                contactMenu.dismiss();
                            }
                        }
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showEmpty();
                        }
                    }

                    @Override
                    public void onError(ResultWrapper result, int code) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showEmpty();
                        }
                    }
                });
    }

    /**
     * Looks the partner up by partner phone; the showLoading here is followed by showEmpty in each
     * of the three callbacks.
     */
    public void loadUserDetail(ContactsBean bean) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
        contactsModel.getLianmaiUserDetails(bean.getLearningpartner_phone(), new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int code) {
                UserDetailBean userDetail = (UserDetailBean) result.getResult();
                // Only a non-null UserDetailBean reaches showUserDetail; showEmpty follows in
                // either case.
                if (userDetail != null && viewRef != null && viewRef.get() != null) {
                    viewRef.get().showUserDetail(userDetail);
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }

            @Override
            public void onError(ResultWrapper result, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }

            @Override
            public void onFailure(int code) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }
        });
    }

    // 获取单个快速邀请信息
    public void loadQuickInfo(SelfStudyBean bean) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
        // Requests the quick-invite record by the self-study entry's id.
        contactsModel.getSelAddition(bean.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int code) {
                QuickBean quick = (QuickBean) result.getResult();
                if (quick != null && viewRef != null && viewRef.get() != null) {
                    viewRef.get().showQuick(quick);
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }

            @Override
            public void onError(ResultWrapper result, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }

            @Override
            public void onFailure(int code) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }
        });
    }

    //提交评分
    public void submitRequest(String id, String score) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
        // A new TaskApi is created for this call, and the id and score are passed to
        // checkPassword.
        TaskApi taskModel = new TaskApi();
        taskModel.checkPassword(id, score, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int code) {
                // On success the view gets showEmpty and then hideLoading; onError and onFailure
                // call only showEmpty.
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onError(ResultWrapper result, int code) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }

            @Override
            public void onFailure(int code) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showEmpty();
                }
            }
        });
    }

}
