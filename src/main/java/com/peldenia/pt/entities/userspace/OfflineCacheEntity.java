package com.peldenia.pt.entities.userspace;

/**
 * Body of the offline batch upload. No caller in the code sets anything on it, so it carries no
 * fields.
 */
public class OfflineCacheEntity {
}
