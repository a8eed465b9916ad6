/*
 * Scheduled once for each request sent. When run, it asks the client to handle a timeout for that
 * request's id.
 */
package com.zalratec.pdffile.iid;

final class RequestTimeoutTask implements Runnable {
    private final MessengerIpcClient client;
    private final IpcRequest request;

    RequestTimeoutTask(MessengerIpcClient messengerIpcClient, IpcRequest ipcRequest) {
        this.client = messengerIpcClient;
        this.request = ipcRequest;
    }

    @Override
    public final void run() {
        this.client.handleTimeout(this.request.id);
    }
}
