/*
 * Keeps one process-wide account state, chosen from five account kinds, and routes reads and
 * writes of the signed-in account's info through it. The constructor reads the stored
 * "accountType" integer from PreferenceHelper and builds the matching state. Each setter writes
 * its own type there first, then asks createState for a state and stores the info only if that
 * state has the matching class. Getters likewise create a state of their own type when none
 * exists, and return a new empty bean when the state has another class. logout removes the stored
 * type, clears the state and drops it, so the next getter or setter can create a state of any
 * type.
 */
package com.mellaro.merchant.android.account;

import android.app.Activity;
import android.content.Context;

import com.elmetec.live.common.util.PreferenceHelper;
import com.mellaro.merchant.android.model.Merchant;
import com.mellaro.merchant.android.model.MerchantInfo;
import com.mellaro.merchant.android.model.MerchantUser;
import com.mellaro.merchant.android.model.SupplierAccount;
import com.mellaro.merchant.android.model.UserInfo;

/**
 * Description: 账户管理
 */
public class AccountManager implements AccountStateHolder {
    /**
     * Values stored under "accountType"; each one selects one AccountState class in createState,
     * and any other value leaves the state null.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    /**
     * Lazily built singleton; getInstance is synchronized, so concurrent first calls still create
     * one instance.
     */
    private static AccountManager instance;
    /**
     * Current account state, or null after logout or when the stored type matched no case;
     * createState, setState and logout all write it.
     */
    private AccountState state;

    /**
     * Private, so getInstance is the only way in; construction restores the state from the
     * persisted account type.
     */
    private AccountManager() {
        loadAccountType();
    }

    public synchronized static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    // Only creates a state when none exists yet; an existing state is kept whatever its type
    private synchronized AccountState createState(int type) {
        if (state == null) {
            switch (type) {
                case TYPE_ONE:
                    state = new UserAccountState();
                    break;
                case TYPE_TWO:
                    state = new PersonalAccountState();
                    break;
                case TYPE_THREE:
                    state = new ShopAccountState();
                    break;
                case TYPE_FOUR:
                    state = new CompanyAccountState();
                    break;
                case TYPE_FIVE:
                    state = new StoreAccountState();
                    break;
                // An unknown type leaves the state null, so getters fall back to empty beans and
                // isLoggedIn returns false.
                default:
                    break;
            }
        }
        return state;
    }

    private void loadAccountType() {
        int e = PreferenceHelper.getInstance().getInt("accountType");
        createState(e);
    }

    @Override
    public void setState(AccountState state) {
        this.state = state;
    }

    /**
     * Afterwards both the persisted type and the in-memory state are gone, so the next getter or
     * setter builds a fresh state of its own type.
     */
    public void logout() {
        PreferenceHelper.getInstance().remove("accountType");
        if (this.state != null) {
            this.state.clear();
        }
        this.state = null;
    }

    public UserInfo getPersonalInfo() {
        // Example: with no state this creates a PersonalAccountState and returns its info; with a
        // state of another type, createState returns that state, the instanceof check fails and an
        // empty UserInfo comes back.
        AccountState state = createState(TYPE_TWO);
        if (state != null && state instanceof PersonalAccountState) {
            return ((PersonalAccountState) state).getInfo();
        }
        return new UserInfo();
    }

    public MerchantUser getStoreInfo() {
        AccountState state = createState(TYPE_FIVE);
        if (state != null && state instanceof StoreAccountState) {
            return ((StoreAccountState) state).getInfo();
        }
        return new MerchantUser();
    }

    public MerchantInfo getCompanyInfo() {
        AccountState state = createState(TYPE_FOUR);
        if (state != null && state instanceof CompanyAccountState) {
            return ((CompanyAccountState) state).getInfo();
        }
        return new MerchantInfo();
    }

    /**
     * Unlike the getters, this never creates a state; only personal and user states are read, so
     * the other three types or no state give the empty string.
     */
    public String getJwt() {
        String jwt = "";
        if (state != null && state instanceof PersonalAccountState) {
            UserInfo info = ((PersonalAccountState) state).getInfo();
            jwt = info.getJwt();
        } else if (state != null && state instanceof UserAccountState) {
            Merchant info = ((UserAccountState) state).getInfo();
            jwt = info.getJwt();
        }
        return jwt;
    }

    public Merchant getUserInfo() {
        AccountState state = createState(TYPE_ONE);
        if (state != null && state instanceof UserAccountState) {
            return ((UserAccountState) state).getInfo();
        }
        return new Merchant();
    }

    public SupplierAccount getShopInfo() {
        // The returned state is not kept; the check below reads the field, which createState has
        // just filled if it was null.
        createState(TYPE_THREE);
        if (state != null && state instanceof ShopAccountState) {
            return ((ShopAccountState) state).getInfo();
        }
        return new SupplierAccount();
    }

    /**
     * Each account type keeps its token in its own bean; every bean names it token.
     */
    public String getToken() {
        String token = "";
        if (state != null && state instanceof PersonalAccountState) {
            UserInfo info = ((PersonalAccountState) state).getInfo();
            token = info.getToken();
        } else if (state != null && state instanceof UserAccountState) {
            Merchant info = ((UserAccountState) state).getInfo();
            token = info.getToken();
        } else if (state != null && state instanceof ShopAccountState) {
            SupplierAccount info = ((ShopAccountState) state).getInfo();
            token = info.getToken();
        } else if (state != null && state instanceof CompanyAccountState) {
            MerchantInfo info = ((CompanyAccountState) state).getInfo();
            token = info.getToken();
        } else if (state != null && state instanceof StoreAccountState) {
            MerchantUser info = ((StoreAccountState) state).getInfo();
            token = info.getToken();
        }
        return token;
    }

    public boolean isLoggedIn() {
        return state != null && state.isLoggedIn();
    }

    public void refresh() {
        if (state != null) {
            state.refresh();
        }
    }

    public void setPersonalInfo(UserInfo info) {
        // The type is written first; the info is stored only when the current state, existing or
        // newly created, is a PersonalAccountState.
        PreferenceHelper.getInstance().putInt("accountType", TYPE_TWO);
        AccountState state = createState(TYPE_TWO);
        if (state != null && state instanceof PersonalAccountState) {
            ((PersonalAccountState) state).setInfo(info);
        }
    }

    public void setStoreInfo(MerchantUser info) {
        PreferenceHelper.getInstance().putInt("accountType", TYPE_FIVE);
        AccountState state = createState(TYPE_FIVE);
        if (state != null && state instanceof StoreAccountState) {
            ((StoreAccountState) state).setInfo(info);
        }
    }

    public void setCompanyInfo(MerchantInfo info) {
        PreferenceHelper.getInstance().putInt("accountType", TYPE_FOUR);
        AccountState state = createState(TYPE_FOUR);
        if (state != null && state instanceof CompanyAccountState) {
            ((CompanyAccountState) state).setInfo(info);
        }
    }

    public void setUserInfo(Merchant info) {
        PreferenceHelper.getInstance().putInt("accountType", TYPE_ONE);
        AccountState state = createState(TYPE_ONE);
        if (state != null && state instanceof UserAccountState) {
            ((UserAccountState) state).setInfo(info);
        }
    }

    public void setShopInfo(SupplierAccount info) {
        PreferenceHelper.getInstance().putInt("accountType", TYPE_THREE);
        AccountState state = createState(TYPE_THREE);
        if (state != null && state instanceof ShopAccountState) {
            ((ShopAccountState) state).setInfo(info);
        }
    }

    public void logoutToActivity(Context context, Class<? extends Activity> activity) {
        // The state runs its own logout navigation first, then logout clears the stored type and
        // the state; a null state skips the navigation but still runs logout.
        if (state != null) {
            this.state.logoutToActivity(context, activity);
        }
        logout();
    }

    public void logoutToUrl(Context context, String url) {
        if (state != null) {
            this.state.logoutToUrl(context, url);
        }
        logout();
    }
}
