package viewer.callbacks;

import app.cloud.SharedDocument;

import java.util.List;

/**
 * Receives the collaborator list, single additions, requests to manage a document's collaborators
 * and panel dismissal.
 */
public interface CollaboratorListener {
    void setCollaborators(List<SharedDocument> list);

    void addCollaborator(SharedDocument sharedDocument);

    void openManageCollaborators(String documentId);

    void dismissPanel();
}
