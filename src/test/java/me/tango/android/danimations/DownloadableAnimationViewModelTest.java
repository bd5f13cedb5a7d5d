/*
 * Checks that the view model, built through its factory over a fake repository, asks the
 * repository again after a failed download but not after a completed one. The fake counts
 * getBigAnimation calls and fails with an IOException while failing is true; after that it
 * completes empty.
 */
package me.tango.android.danimations;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import io.reactivex.Maybe;
import me.tango.android.danimations.domain.BigAnimationWithAssets;
import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModel;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;

import org.junit.Test;

public class DownloadableAnimationViewModelTest {
    private int requests;
    private boolean failing = true;

    private final DownloadableAnimationsRepository repository = new DownloadableAnimationsRepository() {
        @Override public BigAnimationWithAssets getBigAnimationFromMemoryCache(String url) { return null; }
        @Override public Maybe<BigAnimationWithAssets> getBigAnimation(String url) {
            requests++;
            // Both outcomes carry no animation, so the test only observes error versus completion
            // and the request count.
            return failing ? Maybe.error(new IOException("offline")) : Maybe.empty();
        }
        @Override public void clear() { }
    };

    private final DownloadableAnimationViewModel viewModel =
            new DownloadableAnimationViewModelFactory(repository).create(DownloadableAnimationViewModel.class);

    @Test
    public void failedDownloadIsRetriedAndALoadedOneIsKept() {
        viewModel.setAnimationBundleUrl("https://cdn.example/gifts/rose.zip");

        // The first call reaches the repository (request 1) and fails.
        viewModel.animation().test().assertError(IOException.class);
        failing = false;
        // After a failure the view model asks again (request 2), and this time the result
        // completes.
        viewModel.animation().test().assertComplete();
        viewModel.animation();

        // The third animation() call reuses the completed result, so the count stays at 2 rather
        // than 3.
        assertEquals(2, requests);
    }

    /**
     * Asking for the animation before a bundle URL is set throws instead of querying the
     * repository.
     */
    @Test(expected = IllegalStateException.class)
    public void noBundleUrlIsAnError() {
        viewModel.animation();
    }
}
