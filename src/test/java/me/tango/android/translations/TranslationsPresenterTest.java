/*
 * Wires a presenter to a resumed lifecycle, the recycler view layer that publishes text
 * replacements, shared preferences and a translation repository, then binds rows and clicks
 * translate. Row records each call as a string, so tests check the last thing a row showed. A
 * click translates the item, shows the result, publishes a replacement and marks the source
 * language for auto-translation. A second click reverts both, and a failing repository shows
 * "failed".
 */
package me.tango.android.translations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.observers.TestObserver;
import me.tango.android.translations.data.TranslationsSharedPrefs;
import me.tango.android.translations.domain.SourceLanguage;
import me.tango.android.translations.domain.TranslationResult;
import me.tango.android.translations.domain.TranslationsRepository;
import me.tango.android.translations.presentation.MessageTextReplacement;
import me.tango.android.translations.presentation.TranslatableItemsViewModel;
import me.tango.android.translations.presentation.TranslationItemMvpView;
import me.tango.android.translations.presentation.TranslationsPresenter;
import me.tango.android.translations.test.MockTranslationsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslationsPresenterTest {
    /** A list row: what it was last told to show. */
    static class Row implements TranslationItemMvpView {
        final List<String> shown = new ArrayList<>();

        @Override public void showIsTranslatable(boolean isTranslatable) { }
        @Override public void showOriginalText(String sourceText) { shown.add("original:" + sourceText); }
        @Override public void showTranslationInProgress(String sourceText) { shown.add("progress"); }
        @Override public void showTranslationResult(String sourceText, TranslationResult result) {
            // A Translated result is recorded as its text, and any other result as "failed".
            shown.add(result instanceof TranslationResult.Translated ? ((TranslationResult.Translated) result).getResultText() : "failed");
        }
    }

    /**
     * The registry's owner lambda returns the registry itself; lifecycle events are only sent by
     * hand.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(() -> this.lifecycle);
    private final PublishSubject<MessageTextReplacement> replacements = PublishSubject.create();
    private final RecyclerTranslationsMvpViewImpl<Row> view = new RecyclerTranslationsMvpViewImpl<>(replacements);
    private final TranslationsSharedPrefs prefs = new TranslationsSharedPrefs(RuntimeEnvironment.getApplication());

    private TranslationsPresenter presenter(TranslationsRepository repository) {
        // The lifecycle is moved to RESUMED before the presenter is created and executed, so it
        // starts while the lifecycle is already active.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        TranslationsPresenter presenter = new TranslationsPresenter(() -> lifecycle,
                new TranslatableItemsViewModel(repository), view, prefs);
        presenter.execute();
        return presenter;
    }

    private Row bind(TranslationsPresenter presenter, long id, String text) {
        Row row = new Row();
        // The view layer learns which row goes with this id before the presenter binds it, so
        // later results reach that row.
        view.onBeforeBindView(id, row, text);
        presenter.bindTranslatable(id, text, new SourceLanguage.Known("en"), "de", true);
        return row;
    }

    @Test
    public void clickTranslatesTheItemAndTurnsOnAutoTranslation() {
        // The mock repository runs on the trampoline scheduler, so translation happens on the
        // calling thread and only the hop back to the main thread needs idling.
        TranslationsPresenter presenter = presenter(new MockTranslationsRepository(Schedulers.trampoline(), 0L));
        TestObserver<MessageTextReplacement> replaced = replacements.test();
        Row row = bind(presenter, 1, " hi ");

        view.onTranslateClicked(1, " hi ", new SourceLanguage.Known("en"), "de", true);
        // Idling delivers results posted to the main thread; without it the row would still show
        // progress.
        shadowOf(Looper.getMainLooper()).idle();

        // The input " hi " comes back as "(de) hi": the target language in brackets and the text
        // without its surrounding spaces.
        assertEquals("(de) hi", row.shown.get(row.shown.size() - 1));
        assertEquals("(de) hi", replaced.values().get(replaced.valueCount() - 1).getReplacementText());
        // Translating by click also turns on auto-translation for the source language, English.
        assertTrue(prefs.isAutoTranslatedLanguage("en"));

        // A later message in the same language is translated as it is bound.
        Row next = bind(presenter, 2, "bye");
        // No click is needed here: binding a message whose language is auto-translated starts its
        // translation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(de) bye", next.shown.get(next.shown.size() - 1));
    }

    @Test
    public void secondClickShowsTheOriginalAgain() {
        TranslationsPresenter presenter = presenter(new MockTranslationsRepository(Schedulers.trampoline(), 0L));
        Row row = bind(presenter, 1, "hi");
        view.onTranslateClicked(1, "hi", new SourceLanguage.Known("en"), "de", true);
        shadowOf(Looper.getMainLooper()).idle();

        // The second click reverts without idling, so showing the original again happens
        // synchronously.
        view.onTranslateClicked(1, "hi", new SourceLanguage.Known("en"), "de", true);

        assertEquals("original:hi", row.shown.get(row.shown.size() - 1));
        // Reverting also turns auto-translation for English back off.
        assertTrue(!prefs.isAutoTranslatedLanguage("en"));
    }

    @Test
    public void failedTranslationIsShownAsFailed() {
        // The lambda repository fails every request.
        TranslationsPresenter presenter = presenter((text, from, to) -> Single.error(new RuntimeException("offline")));
        Row row = bind(presenter, 1, "hi");

        view.onTranslateClicked(1, "hi", new SourceLanguage.Known("en"), "de", true);
        shadowOf(Looper.getMainLooper()).idle();

        // The error is shown in the row as a failed translation and is not thrown out of the
        // presenter.
        assertEquals("failed", row.shown.get(row.shown.size() - 1));
    }
}
