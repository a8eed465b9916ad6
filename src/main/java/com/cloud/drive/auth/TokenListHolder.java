/*
 * Gson target: the "value" JSON array becomes the tokens array of AccountInfo entries.
 */
package com.cloud.drive.auth;

import com.google.gson.annotations.SerializedName;

public class TokenListHolder {

  @SerializedName("value")

  public AccountInfo[] tokens;

}
