/*
 * Declares creation of a ContainerFetchTask bound to a given BaseUrlHolder.
 */
package com.zalratec.android.gms.tagmanager;

interface ResourceLoadTaskFactory {
    ContainerFetchTask createLoadTask(BaseUrlHolder baseUrl);
}
