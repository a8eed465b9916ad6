package viewer.callbacks;

import app.cloud.SharedDocument;

import java.util.List;

/**
 * Receives the collaborator list, single additions, user messages and panel dismissal.
 */
public interface CollaboratorListener {
    void setCollaborators(List<SharedDocument> list);

    void addCollaborator(SharedDocument sharedDocument);

    void showMessage(String message);

    void dismissPanel();
}
