package com.valmerix.datamodels;

/** The backend's answer to unblocking a user (unblockUser); a body means it was done. */
public class UnblockResponse {
}
