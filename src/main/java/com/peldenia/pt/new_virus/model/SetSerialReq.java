package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * Body of setGroupAndSerial. No caller sets anything on it, so it carries no fields.
 */
public class SetSerialReq implements Serializable {
}
