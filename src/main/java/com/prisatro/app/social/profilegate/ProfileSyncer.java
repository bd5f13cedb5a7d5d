/*
 * Keeps four copies of a name in step: the editor and the stored profile, reached through a
 * SyncBinder, and the VIEW and MODEL caches kept in ProfileCache. Edits are mirrored into the view
 * cache. On resume the syncer either adopts a changed stored profile everywhere or restores the
 * cached view into the editor. On save it pushes the view cache to the model cache and the stored
 * profile. setBinder must be called before any sync, or checkBinder throws.
 */
package com.prisatro.app.social.profilegate;

public class ProfileSyncer {
    public interface SyncBinder {
        ProfileName createEditedProfile();
        void applyProfile(ProfileName profileName);
        ProfileName createStoredProfile();
        void saveEditedProfile(ProfileName profileName);
    }

    private SyncBinder binder;
    
    private void checkBinder() {
        if (binder == null) {
            throw new IllegalStateException("mvvmBinder is null");
        }
    }
    
    public void onTextChanged() {
        syncViewFromModelOnly();
    }

    public void onResumeSync() {
        syncOnResume();
    }
    
    public void setBinder(SyncBinder binder) {
        this.binder = binder;
    }

    public ProfileName readViewCache() {
        return ProfileCache.loadProfile(ProfileName.CacheSide.VIEW);
    }

    public ProfileName readModelCache() {
        return ProfileCache.loadProfile(ProfileName.CacheSide.MODEL);
    }

    private void writeViewCache(ProfileName newName) {
        ProfileCache.saveProfile(newName, ProfileName.CacheSide.VIEW);
    }

    private void writeModelCache(ProfileName newName) {
        ProfileCache.saveProfile(newName, ProfileName.CacheSide.MODEL);
    }

    private void syncViewFromModelOnly() {
        syncViewFromModel();
    }

    private void syncOnResume() {
        // the stored profile wins; only when it is unchanged is the cached view restored into the editor
        if (!this.syncModelToView()) {
            syncViewFromEditor();
        }
    }

    public boolean syncViewToModel() {
        checkBinder();

        ProfileName storedProfile = binder.createStoredProfile();
        ProfileName viewCache = readViewCache();
        ProfileName modelCache = readModelCache();
        boolean synced = false;
        if (viewCache == null) {
            throw new IllegalStateException("no cache(view) while try to sync by it");
        }
        if (modelCache == null) {
            throw new IllegalStateException("no cache(model) while try to sync by it");
        }

        // The model cache is rewritten only when it actually differs from the view cache.
        if (!viewCache.equals(modelCache)) {
            writeModelCache(viewCache);
        }

        ProfileName viewName = viewCache;
        // Returns true only when the stored profile was changed. For example, a view cache of
        // Ann/Lee against a stored Ann/Lee only syncs the caches and returns false.
        if (!viewName.equals(storedProfile)) {
            binder.saveEditedProfile(viewName);
            synced = true;
        }

        return synced;
    }

    public boolean syncModelToView() {
        checkBinder();

        ProfileName model = binder.createStoredProfile();
        boolean synced = false;
        ProfileName modelCache = readModelCache();
        // On the first resume the model cache is null, so equals is false and both caches are
        // seeded from the stored profile. After that, this branch runs only when the stored
        // profile differs from the last cached model.
        if (!model.equals(modelCache)) {
            writeModelCache(model);
            writeViewCache(model);
            binder.applyProfile(model);
            synced = true;
        }

        return synced;
    }

    public boolean syncViewFromEditor() {
        checkBinder();

        ProfileName view = readViewCache();
        ProfileName editor = binder.createEditedProfile();
        boolean synced = false;
        if (view == null) {
            throw new IllegalStateException("no cache(view) while try to sync by it");
        }
        // Applying the view cache fires the fragment's text watcher, which writes the editor back
        // into the view cache.
        if (!view.equals(editor)) {
            binder.applyProfile(view);
            synced = true;
        }

        return synced;
    }

    /**
     * Copies the editor's names into the view cache when they differ, and returns whether it
     * wrote.
     */
    public boolean syncViewFromModel() {
        checkBinder();

        ProfileName editor = binder.createEditedProfile();
        ProfileName view = readViewCache();
        boolean synced = false;
        if (!editor.equals(view)) {
            writeViewCache(editor);
            synced = true;
        }

        return synced;
    }
}
