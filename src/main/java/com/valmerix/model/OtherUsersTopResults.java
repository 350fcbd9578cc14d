package com.valmerix.model;

import java.util.ArrayList;

/** Another user's best test results (getOtherUserTopResults), best first. */
public class OtherUsersTopResults extends ArrayList<OtherUsersTopResultsItem> {
}
