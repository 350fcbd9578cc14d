package com.valmerix.model;

/**
 * Another user's profile (getOtherUserInfo) as the signed-in user sees it: name, picture, about,
 * followers and following, whether the signed-in user follows the user (following) and has not
 * blocked the user (notBlocked), Infinity, and the courses the user made (an educator when not 0).
 */
public class OtherUserInfoNew {
    private String name;
    private String imageUrl;
    private String about;
    private Integer followersCount;
    private Integer followingCount;
    private Boolean following;
    private Boolean notBlocked;
    private Boolean infinity;
    private Integer courseCount;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAbout() {
        return about;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public Boolean getFollowing() {
        return following;
    }

    public Boolean getNotBlocked() {
        return notBlocked;
    }

    public void setNotBlocked(Boolean notBlocked) {
        this.notBlocked = notBlocked;
    }

    public Boolean getInfinity() {
        return infinity;
    }

    public Integer getCourseCount() {
        return courseCount;
    }
}
