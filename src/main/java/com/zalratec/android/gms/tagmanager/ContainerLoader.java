/*
 * Releasable loader that restores a saved JSON container, fetches a FileListProto through a
 * callback and takes a base URL.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.internal.FileListProto;

interface ContainerLoader extends Releasable {

	void loadSaved(long timeStamp, String jsonContainer);

	void fetch(LoadCallback<FileListProto> callback);

	void setPath(String baseUrl);
}
