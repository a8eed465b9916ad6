/*
 * Starts a background load of the favorite files into the FavoriteFiles singleton when the view
 * model is created, and cancels it if the view model is cleared first. The loaded list is read
 * from that singleton, not from this class.
 */
package viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.AsyncTask;

import util.FavoriteFiles;

public class XodoFavoriteViewModel extends AndroidViewModel {
    private AsyncTask<Void, Void, Void> loadTask;
    private boolean loaded;

    public XodoFavoriteViewModel(Application application)
    {
        super(application);
        if (!this.loaded) {
            this.loadFavorites();
        }
    }

    private void loadFavorites()
    {
        this.loadTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                FavoriteFiles.getInstance().loadItems(XodoFavoriteViewModel.this.getApplication());
                XodoFavoriteViewModel.this.loaded = true;
                return null;
            }
        };

        // The shared thread pool keeps this load from queuing behind other AsyncTasks on the
        // default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }
    }
}
