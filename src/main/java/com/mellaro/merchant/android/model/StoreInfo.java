/*
 * Store profile model holding identity, contact, address, business hours, counters and money
 * fields, with accessors for each and two helpers that turn numeric weekday and business-status
 * codes into display labels. The helpers take the code as an argument rather than reading the
 * field, so callers pass getWeekday() or getBusinessStatus() themselves. Boxed and object fields
 * start null, while int fields start at 0.
 */
package com.mellaro.merchant.android.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class StoreInfo {

    /**
     * Static, so it belongs to the class and is reported by getSerialVersionUID rather than stored
     * per store.
     */
    private static final long serialVersionUID = 1L;

    private String storeName; //店铺名称
    /**
     * A boxed Long, so it is null until set, and unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long storeId;
    private String alias; //别名
    private String description; //店铺描述
    private String remark; //备注
    private String updatedBy; //修改者
    private int sortIndex; //排序字段
    private Date createdAt; //创建时间
    private String phone;//联系电话
    private String address; //地址
    private String contactName; // 联系人名字
    private List<BasicsLabel> categories;// 分类
    private List<BasicsLabel> tags;// 标签

    /**
     * Defaults to 0, which getBusinessStatusName labels the same as 1.
     */
    private int businessStatus; //营业状态
    private String openTime; //营业时间
    private String closeTime; //打烊时间
    /**
     * orderCount and favoriteCount, like the other counters, stay at 0 until set.
     */
    private int orderCount;
    private int favoriteCount;

    private String website;  // 网站
    private int productCount; // 产品数量
    private int viewCount; // 浏览数
    /**
     * BigDecimal keeps exact decimal amounts. Deposit and balance are null until set, so
     * arithmetic on them needs a null check.
     */
    private BigDecimal deposit; // 保证金
    private int level; // 店铺级别
    private BigDecimal balance; // 账户余额
    private int score; // 评分
    private int rank; // 排名
    private String licenseNo; // 执照号
    private String bankAccount; // 银行

    private String city; //城市
    private String province; //省
    private String district; // 区

    private String banner;
    private String logo;


    private int weekday;  //星期 1到7
    private int reviewCount; //评价数


    public String getDistrict() {
        return district;
    }

    public String getContactName() {
        return contactName;
    }

    public int getLevel() {
        return level;
    }

    public String getBanner() {
        return banner;
    }

    public String getLogo() {
        return logo;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public String getProvince() {
        return province;
    }

    public Long getStoreId() {
        return storeId;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getWeekday() {
        return weekday;
    }


    /**
     * Maps 1 through 7 to the day labels, Monday first and Sunday last; any other value, including
     * the field's default 0, gives an empty string. Example: with weekday 3,
     * getWeekdayName(getWeekday()) returns 周三.
     */
    public String getWeekdayName(int weekday) {
        switch (weekday) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            default:
                return "";
        }
    }

    /**
     * Times are free-form strings with no format check here, and closeTime is set the same way.
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Keeps the caller's Date object itself, and Date is mutable, so changing that object later
     * changes this store's creation time.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getTags; the
     * same holds for setCategories.
     */
    public void setTags(List<BasicsLabel> tags) {
        this.tags = tags;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setCategories(List<BasicsLabel> categories) {
        this.categories = categories;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDescription() {
        return description;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public String getBusinessStatusName(int businessStatus) {
        // 0 and 1 share the first label, 2 and 3 each have their own, and every other value,
        // negatives included, falls through to the last label. Example: 5 returns 已关门.
        if (businessStatus == 1 || businessStatus == 0 ) {
            return "营业中";
        } else if (businessStatus == 2) {
            return "暂停营业";
        } else if (businessStatus == 3) {
            return "筹建中";
        }
        return "已关门";
    }

    public int getRank() {
        return rank;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getAlias() {
        return alias;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getWebsite() {
        return website;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPhone() {
        return phone;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the same list instance the store holds, or null if it was never set.
     */
    public List<BasicsLabel> getTags() {
        return tags;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAddress() {
        return address;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<BasicsLabel> getCategories() {
        return categories;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Accepts any int without a range check; the mapping to labels lives only in
     * getBusinessStatusName.
     */
    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getScore() {
        return score;
    }

    /**
     * Passing null clears the id, and getStoreId then returns null.
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the stored BigDecimal, or null if setBalance was never called.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    /**
     * Accepts any int; values outside 1 to 7 are kept but render as an empty name.
     */
    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }
}
