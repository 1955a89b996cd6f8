package com.peldenia.pt.ui;

/**
 * Body of startDetection. No caller in the code sets anything on it, so it carries no fields.
 */
public class StartDetectionBody {
}
