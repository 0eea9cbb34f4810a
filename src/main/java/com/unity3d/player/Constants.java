package com.unity3d.player;

/**
 * Build settings App passes to CoinManager. The keys are shared with the backend, which uses the
 * same CipherUtil to read and answer the requests.
 */
public class Constants {
    public static final boolean PrintLog = true;
    /** true: the device uid comes from UID.getUID instead of ANDROID_ID. */
    public static final boolean IdUpdate = true;
    /** Backend base URL, from the system property "coin.backend.url". */
    public static String DEBUGURL = System.getProperty("coin.backend.url", "http://localhost:8080/");

    /** Key of the encrypted bodies and answers (ApiParams.buildEncryptedBody / decryptParams). */
    public static final String PRIVATE_KEY = "c0InRewardPr1v8K";
    /** Key of the encrypted common query params (ApiParams.buildQueryString). */
    public static final String PUBLIC_KEY = "c0InRewardPubl1K";
    /** Salt appended to the "vc" checksum of the common params. */
    public static final String PUBLIC_SPLICING = "c0InRewardSplice";
    /** Channel name sent in the common params. */
    public static final String CHANNEL = "google";
    public static final String LOG_TAG = "CoinSDK";
}
