/*
 * Declares the static native functions through which Java reaches native stickers, sticker packs,
 * collections, messages, fetchers, drawer managers, event loggers and emoji objects. Those objects
 * live on the native side and are referred to by long handles. Each instance call takes the handle
 * first and the owning Java wrapper right after it, while factories, lookups and object getters
 * return a handle as a long. Native types come with delete_ functions that take just the handle.
 * Nothing here keeps state, so pairing handles with wrappers and deciding who deletes what is left
 * to the callers.
 */
package com.prisatro.corefacade.stickers;

/**
 * Every member is static and native, so each call works only after a native library exporting the
 * matching JNI symbols has been loaded; until then a call throws UnsatisfiedLinkError.
 */
public class stickersJNI {
  /**
   * Passing the wrapper alongside its handle keeps the wrapper reachable for the whole native
   * call. A wrapper that frees its native object on finalization, as Diff does, therefore cannot
   * do so mid-call. The two trailing longs are passed through unchanged, the same shape as the
   * other getImageUrl entries.
   */
  public final static native String Sticker_getImageUrl(long jarg1, Sticker jarg1_, long jarg2, long jarg3);
  public final static native String Sticker_getAltText(long jarg1, Sticker jarg1_);
  public final static native String Sticker_getUnicodeValue(long jarg1, Sticker jarg1_);
  /**
   * Returns a bare long, so the result carries no Java-side ownership; whatever wraps it must
   * decide whether it is the one to call the matching delete_ function, as Diff and DiffReport
   * record with their swigCMemOwn flag.
   */
  public final static native long Sticker_createMessage(long jarg1, Sticker jarg1_);
  public final static native long Sticker_createMultiPartMediaSticker(long jarg1, Sticker jarg1_);
  /**
   * A second object argument arrives the same way, as a handle followed by its wrapper, here the
   * StickersService.
   */
  public final static native void Sticker_touch(long jarg1, Sticker jarg1_, long jarg2, StickersService jarg2_);
  public final static native void Sticker_touchEmoji(long jarg1, Sticker jarg1_, long jarg2, EmojisService jarg2_);
  /**
   * delete_ entries take the handle alone; in the pattern Diff and DiffReport follow, such a call
   * is made at most once per owned handle and the Java pointer is zeroed right after.
   */
  public final static native void delete_Sticker(long jarg1);
  public final static native String StickersPack_getId(long jarg1, StickersPack jarg1_);
  public final static native String StickersPack_getPlacementId(long jarg1, StickersPack jarg1_);
  public final static native String StickersPack_getName(long jarg1, StickersPack jarg1_);
  public final static native String StickersPack_getCompanyName(long jarg1, StickersPack jarg1_);
  public final static native String StickersPack_getDescription(long jarg1, StickersPack jarg1_);
  public final static native String StickersPack_getImageUrl(long jarg1, StickersPack jarg1_, long jarg2, long jarg3);
  public final static native int StickersPack_getStickersCount(long jarg1, StickersPack jarg1_);
  /**
   * Pack contents are read through an int count and an int index, and each lookup yields a handle
   * as a long.
   */
  public final static native long StickersPack_getStickerAtIndex(long jarg1, StickersPack jarg1_, int jarg2);
  public final static native boolean StickersPack_hasBadge(long jarg1, StickersPack jarg1_, long jarg2, StickersService jarg2_);
  public final static native void StickersPack_resetBadge(long jarg1, StickersPack jarg1_, long jarg2, StickersService jarg2_);
  public final static native void delete_StickersPack(long jarg1);
  public final static native int StickersCollection_getPacksCount(long jarg1, StickersCollection jarg1_);
  /**
   * Collection lookups, by index here and by String id below, also require a StickersService
   * handle and wrapper before the key.
   */
  public final static native long StickersCollection_getPackAtIndex(long jarg1, StickersCollection jarg1_, long jarg2, StickersService jarg2_, int jarg3);
  public final static native long StickersCollection_getPack(long jarg1, StickersCollection jarg1_, long jarg2, StickersService jarg2_, String jarg3);
  public final static native void delete_StickersCollection(long jarg1);
  /**
   * Two no-argument entries, a create function and a constructor entry, each return an
   * ImpressionContext handle as a long.
   */
  public final static native long ImpressionContext_create();
  public final static native long new_ImpressionContext();
  public final static native void delete_ImpressionContext(long jarg1);
  public final static native String Message_getProtobuf(long jarg1, Message jarg1_);
  public final static native String Message_getAltText(long jarg1, Message jarg1_);
  public final static native String Message_getImageUrl(long jarg1, Message jarg1_, long jarg2, long jarg3);
  public final static native String Message_getPackPlacementId(long jarg1, Message jarg1_);
  public final static native void delete_Message(long jarg1);
  /**
   * Static factories take Java Strings directly; a null String reaches native code as a null
   * reference rather than failing on the Java side.
   */
  public final static native long StickerMessage_create(String jarg1);
  public final static native long StickerMessage_createFromStickerIdWithAltText(String jarg1, String jarg2);
  public final static native String StickerMessage_getLink(long jarg1, StickerMessage jarg1_);
  public final static native void delete_StickerMessage(long jarg1);
  /**
   * Unlike instance calls, the upcast takes a bare handle with no wrapper, while cast takes a
   * Message handle and its wrapper; both return a long.
   */
  public final static native long StickerMessage_SWIGSmartPtrUpcast(long jarg1);
  public final static native long StickerMessage_cast(long jarg1, Message jarg1_);
  public final static native long SurpriseMessage_createWithAssetId(String jarg1);
  public final static native long SurpriseMessage_createWithBuffer(String jarg1);
  public final static native String SurpriseMessage_getAssetId(long jarg1, SurpriseMessage jarg1_);
  public final static native String SurpriseMessage_getMediaUrl(long jarg1, SurpriseMessage jarg1_);
  public final static native void delete_SurpriseMessage(long jarg1);
  public final static native long SurpriseMessage_SWIGSmartPtrUpcast(long jarg1);
  public final static native long SurpriseMessage_cast(long jarg1, Message jarg1_);
  /**
   * Static and argument-free, so the service handle can be had without any prior object; the
   * StickersService calls below then take that handle and its wrapper.
   */
  public final static native long StickersService_get();
  public final static native boolean StickersService_isStoreEnabled(long jarg1, StickersService jarg1_);
  public final static native long StickersService_getRecentStickers(long jarg1, StickersService jarg1_, int jarg2);
  public final static native long StickersService_createStickersPackRequest(long jarg1, StickersService jarg1_, String jarg2);
  public final static native long StickersService_createStoreCollectionRequest(long jarg1, StickersService jarg1_, int jarg2);
  public final static native long StickersService_createDrawerManagerRequest(long jarg1, StickersService jarg1_);
  public final static native long StickersService_createStoreCollectionAndDrawerManagerRequest(long jarg1, StickersService jarg1_);
  public final static native boolean StickersService_shouldBadgeStore(long jarg1, StickersService jarg1_);
  public final static native void StickersService_resetBadgeStore(long jarg1, StickersService jarg1_);
  public final static native long StickersService_getBIEventsLogger(long jarg1, StickersService jarg1_);
  public final static native void delete_StickersService(long jarg1);
  public final static native long DrawerManagerFetcher_get(long jarg1, DrawerManagerFetcher jarg1_);
  public final static native long DrawerManagerFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native long StoreCollectionFetcher_get(long jarg1, StoreCollectionFetcher jarg1_);
  public final static native void delete_StoreCollectionFetcher(long jarg1);
  public final static native long StoreCollectionFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native long StickersPackFetcher_get(long jarg1, StickersPackFetcher jarg1_);
  public final static native void delete_StickersPackFetcher(long jarg1);
  public final static native long StickersPackFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native long StoreCollectionAndDrawerManager_getStoreCollection(long jarg1, StoreCollectionAndDrawerManager jarg1_, int jarg2);
  public final static native long StoreCollectionAndDrawerManager_getDrawerManager(long jarg1, StoreCollectionAndDrawerManager jarg1_);
  public final static native void delete_StoreCollectionAndDrawerManager(long jarg1);
  public final static native long StoreCollectionAndDrawerManagerFetcher_get(long jarg1, StoreCollectionAndDrawerManagerFetcher jarg1_);
  public final static native void delete_StoreCollectionAndDrawerManagerFetcher(long jarg1);
  public final static native long StoreCollectionAndDrawerManagerFetcher_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Logger calls take the logger handle and wrapper, then the handles and wrappers of any sticker,
   * pack, impression context or message involved, plus plain int or boolean values, and return
   * nothing.
   */
  public final static native void StickersBIEventsLogger_StickerSent(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, Sticker jarg2_);
  public final static native void StickersBIEventsLogger_StickerDrawerOpen(long jarg1, StickersBIEventsLogger jarg1_, int jarg2, int jarg3);
  public final static native void StickersBIEventsLogger_StickerPackAdd(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, StickersPack jarg2_);
  public final static native void StickersBIEventsLogger_StickerPackRemove(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, StickersPack jarg2_);
  public final static native void StickersBIEventsLogger_PackImpression(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, StickersPack jarg2_, boolean jarg3, int jarg4);
  public final static native void StickersBIEventsLogger_StickerImpression(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, ImpressionContext jarg2_, long jarg3, Message jarg3_);
  public final static native void StickersBIEventsLogger_StickerPlay(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, Message jarg2_, int jarg3);
  public final static native void StickersBIEventsLogger_StickerLinkTapped(long jarg1, StickersBIEventsLogger jarg1_, long jarg2, Message jarg2_);
  public final static native void delete_StickersBIEventsLogger(long jarg1);
  public final static native void delete_DrawerManager(long jarg1);
  /**
   * add, remove and exists each pair the drawer's handle with a pack's handle and wrapper; only
   * exists reports back, as a boolean.
   */
  public final static native void DrawerManager_add(long jarg1, DrawerManager jarg1_, long jarg2, StickersPack jarg2_);
  public final static native void DrawerManager_remove(long jarg1, DrawerManager jarg1_, long jarg2, StickersPack jarg2_);
  public final static native boolean DrawerManager_exists(long jarg1, DrawerManager jarg1_, long jarg2, StickersPack jarg2_);
  public final static native long DrawerManager_items(long jarg1, DrawerManager jarg1_, int jarg2);
  public final static native long DrawerManager_getLatestAdded(long jarg1, DrawerManager jarg1_);
  public final static native void delete_DrawerManagerFetcher(long jarg1);
  /**
   * Being static with an int parameter, this overloads rather than overrides Object.toString(), so
   * toString() on any instance still returns the inherited form.
   */
  public final static native String toString(int jarg1);
  public final static native long EmojiMessageItem_create(String jarg1, String jarg2);
  public final static native String EmojiMessageItem_getText(long jarg1, EmojiMessageItem jarg1_);
  public final static native String EmojiMessageItem_getEmojiId(long jarg1, EmojiMessageItem jarg1_);
  public final static native String EmojiMessageItem_getEmojiImageUrl(long jarg1, EmojiMessageItem jarg1_, long jarg2, long jarg3);
  public final static native String EmojiMessageItem_getPackPlacementId(long jarg1, EmojiMessageItem jarg1_);
  /**
   * The item type comes back as a raw int, so mapping it to a Java value is left to the caller.
   */
  public final static native int EmojiMessageItem_getType(long jarg1, EmojiMessageItem jarg1_);
  public final static native String EmojiMessageItem_getTextBase64(long jarg1, EmojiMessageItem jarg1_);
  public final static native void delete_EmojiMessageItem(long jarg1);
  /**
   * at takes an int index but size returns a long; an int counter compares against the long size
   * directly, yet items past Integer.MAX_VALUE cannot be reached through at.
   */
  public final static native long EmojiMessageItemList_at(long jarg1, EmojiMessageItemList jarg1_, int jarg2);
  public final static native long EmojiMessageItemList_size(long jarg1, EmojiMessageItemList jarg1_);
  public final static native void delete_EmojiMessageItemList(long jarg1);
  public final static native long EmojiMessage_create(String jarg1, String jarg2);
  public final static native String EmojiMessage_getProtobuf(long jarg1, EmojiMessage jarg1_);
  public final static native String EmojiMessage_getAltText(long jarg1, EmojiMessage jarg1_);
  public final static native long EmojiMessage_getItems(long jarg1, EmojiMessage jarg1_);
  public final static native void delete_EmojiMessage(long jarg1);
  public final static native long EmojiMessageComposer_create();
  /**
   * Text is appended as a String and emojis as a Sticker handle and wrapper, both on the same
   * composer handle, and getMessage returns a long from that handle.
   */
  public final static native void EmojiMessageComposer_pushBackText(long jarg1, EmojiMessageComposer jarg1_, String jarg2);
  public final static native void EmojiMessageComposer_pushBackEmoji(long jarg1, EmojiMessageComposer jarg1_, long jarg2, Sticker jarg2_);
  public final static native long EmojiMessageComposer_getMessage(long jarg1, EmojiMessageComposer jarg1_);
  public final static native void delete_EmojiMessageComposer(long jarg1);
  public final static native long EmojisService_get();
  public final static native boolean EmojisService_isEnabled(long jarg1, EmojisService jarg1_);
  public final static native long EmojisService_getRecentEmojis(long jarg1, EmojisService jarg1_);
  public final static native long EmojisService_processText(long jarg1, EmojisService jarg1_, String jarg2);
  public final static native long EmojisService_getSticker(long jarg1, EmojisService jarg1_, String jarg2);
  public final static native long EmojisService_createEmojiDrawerRequest(long jarg1, EmojisService jarg1_);
  public final static native long EmojisService_getBIEventsLogger(long jarg1, EmojisService jarg1_);
  /**
   * Static and handle-free, so it can be called without obtaining the EmojisService; its two ints
   * and String go straight to native code.
   */
  public final static native boolean EmojisService_isSizeLimitReached(int jarg1, int jarg2, String jarg3);
  public final static native void delete_EmojisService(long jarg1);
  /**
   * Callback and progress accessors return longs and status returns an int, so converting them
   * into Java objects or enum values is up to the caller.
   */
  public final static native long IFetcher_OnComplete(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_OnProgress(long jarg1, IFetcher jarg1_);
  public final static native int IFetcher_getStatus(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_getProgress(long jarg1, IFetcher jarg1_);
  public final static native void IFetcher_fetch(long jarg1, IFetcher jarg1_);
  public final static native void IFetcher_cancel(long jarg1, IFetcher jarg1_);
  public final static native void delete_IFetcher(long jarg1);
  public final static native void EmojisBIEventsLogger_EmojiDrawerOpen(long jarg1, EmojisBIEventsLogger jarg1_, int jarg2);
  public final static native void delete_EmojisBIEventsLogger(long jarg1);
}
