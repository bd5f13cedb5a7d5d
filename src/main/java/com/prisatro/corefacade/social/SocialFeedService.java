/*
 * Wraps a native social-feed object held as a raw pointer and forwards the public calls to static
 * methods of socialJNI, passing the pointer together with the wrapper itself. Most methods that
 * return an object turn the returned native pointer into a new owning wrapper, or into null when
 * the pointer is 0. The swigCMemOwn flag decides whether delete, called directly or from finalize,
 * frees the native object; after delete the pointer is 0. Comment operations share an int session
 * id from enterNewCommentSessionSync, and the nested PrefechType enum maps prefetch directions to
 * and from the integers the native side uses.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.LongLongVector;

public class SocialFeedService {
  /**
   * Address of the native object stored as a long; 0 means there is no object, either because none
   * was given or because delete has already run. transient keeps it out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object. delete clears it before the native delete,
   * so repeated delete calls free the object at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Stores the pointer and ownership exactly as given, with no checks. Every wrapper this class
   * builds from a returned pointer is created with true, so that wrapper, not this service, frees
   * its native object.
   */
  public SocialFeedService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers hand this object to native code. A null wrapper maps to pointer 0 instead
   * of throwing, and a wrapper whose delete has run also yields 0.
   */
  public static long getCPtr(SocialFeedService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Releases an owned native object when the garbage collector finalizes the wrapper, even if no
   * one called delete. Because delete is idempotent, an earlier explicit delete makes this a
   * no-op.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * synchronized so a call from finalize and a call from another thread see a consistent pointer
   * and flag. Example: an owning wrapper with pointer 5000 calls the native delete once and ends
   * with pointer 0; a second call finds 0 and does nothing. A non-owning wrapper only drops its
   * pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_SocialFeedService(swigCPtr);
      }
      // Zeroed whether or not the memory was owned. Later instance calls still forward this 0 to
      // native code.
      swigCPtr = 0;
    }
  }
  
  /**
   * Enum arguments are sent as their swigValue integers, so a null post_type or getFlag throws
   * NullPointerException before any native call. This overload takes the range as plain start and
   * length numbers; the result is an owning SocialPostList, or null when native code returns
   * pointer 0.
   */
  public SocialPostList getPostList(int owner, String capacity, PostType post_type, long start, long length, boolean forward, int postCount, GetFlag getFlag, boolean noWait) {
    // The wrapper is passed along with its pointer, which keeps it reachable for the garbage
    // collector while the native call runs.
    long cPtr = socialJNI.SocialFeedService_getPostList__SWIG_0(swigCPtr, this, owner, capacity, post_type.swigValue(), start, length, forward, postCount, getFlag.swigValue(), noWait);
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  /**
   * Overload that takes the start position as a PostListCursor, passed as both its pointer and the
   * object, with an int length. It has no postCount or noWait argument and passes forward last.
   */
  public SocialPostList getPostList(int owner, String capacity, PostType post_type, PostListCursor start, int length, GetFlag getFlag, boolean forward) {
    long cPtr = socialJNI.SocialFeedService_getPostList__SWIG_1(swigCPtr, this, owner, capacity, post_type.swigValue(), PostListCursor.getCPtr(start), start, length, getFlag.swigValue(), forward);
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  /**
   * params goes over as pointer plus object. The created post comes back as an owning SocialPost,
   * or null on pointer 0.
   */
  public SocialPost addPost(int postOwner, PostType postType, SocialPostParams params) {
    long cPtr = socialJNI.SocialFeedService_addPost(swigCPtr, this, postOwner, postType.swigValue(), SocialPostParams.getCPtr(params), params);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }
  
  /**
   * Returns the native int unchanged. likePost and unlikePost below identify the post the same
   * way, by owner, publish time and comment id.
   */
  public int deletePost(int postOwner, long publishTime, long commentId) {
    return socialJNI.SocialFeedService_deletePost(swigCPtr, this, postOwner, publishTime, commentId);
  }
  
  public int likePost(int postOwner, long publishTime, long commentId) {
    return socialJNI.SocialFeedService_likePost(swigCPtr, this, postOwner, publishTime, commentId);
  }
  
  public int unlikePost(int postOwner, long publishTime, long commentId) {
    return socialJNI.SocialFeedService_unlikePost(swigCPtr, this, postOwner, publishTime, commentId);
  }
  
  /**
   * Unlike getPost it takes neither an owner nor a GetFlag, only the publish time and comment id.
   */
  public SocialPost getCachedPost(long publishTime, long commentId) {
    long cPtr = socialJNI.SocialFeedService_getCachedPost(swigCPtr, this, publishTime, commentId);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }
  
  public SocialPost getPost(int postOwner, long publishTime, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_getPost(swigCPtr, this, postOwner, publishTime, getFlag.swigValue());
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }
  
  /**
   * Both posts are passed as pointer plus object; the boolean comes straight from native code.
   */
  public boolean comparePost(SocialPost x, SocialPost y) {
    return socialJNI.SocialFeedService_comparePost(swigCPtr, this, SocialPost.getCPtr(x), x, SocialPost.getCPtr(y), y);
  }
  
  /**
   * The only object-returning method in this class that wraps the pointer without testing for 0,
   * so it never returns null. The PromptForAddPost it builds owns the native object.
   */
  public PromptForAddPost getPromptStringForAddPost() {
    return new PromptForAddPost(socialJNI.SocialFeedService_getPromptStringForAddPost(swigCPtr, this), true);
  }
  
  public void delayPromptForAddPost() {
    socialJNI.SocialFeedService_delayPromptForAddPost(swigCPtr, this);
  }
  
  /**
   * Chooses the feed by FeedSource. Like getPostList it has a numeric-range overload and a cursor
   * overload below.
   */
  public SocialPostList getTimeline(FeedSource feed_source, int postOwner, PostType post_type, long start, long length, int postCount, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_getTimeline__SWIG_0(swigCPtr, this, feed_source.swigValue(), postOwner, post_type.swigValue(), start, length, postCount, getFlag.swigValue());
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  public SocialPostList getTimeline(FeedSource feed_source, int postOwner, PostType post_type, PostListCursor start, int length, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_getTimeline__SWIG_1(swigCPtr, this, feed_source.swigValue(), postOwner, post_type.swigValue(), PostListCursor.getCPtr(start), start, length, getFlag.swigValue());
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  /**
   * userId and returnLimit go to native code unchanged; the result is an owning ProfileList, or
   * null on pointer 0.
   */
  public ProfileList getPostLikeList(int postOwner, long publishTime, long commentId, String userId, int returnLimit, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_getPostLikeList(swigCPtr, this, postOwner, publishTime, commentId, userId, returnLimit, getFlag.swigValue());
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }
  
  public int reportPost(int postOwner, long publishTime) {
    return socialJNI.SocialFeedService_reportPost(swigCPtr, this, postOwner, publishTime);
  }
  
  /**
   * The vector is passed as pointer plus object; the returned SocialPostList is a new owning
   * wrapper, separate from the vector.
   */
  public SocialPostList getPostsLikeCountAndCommentCount(int postOwner, LongLongVector vec, boolean noWait, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_getPostsLikeCountAndCommentCount(swigCPtr, this, postOwner, LongLongVector.getCPtr(vec), vec, noWait, getFlag.swigValue());
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  public int getTimelineDefaultPageSize() {
    return socialJNI.SocialFeedService_getTimelineDefaultPageSize(swigCPtr, this);
  }
  
  /**
   * The three no-argument checks use the __SWIG_0 native entry points, while the FeedSource
   * overloads further down use __SWIG_1 and pass the source's swigValue.
   */
  public boolean shouldBadgeTimeline() {
    return socialJNI.SocialFeedService_shouldBadgeTimeline__SWIG_0(swigCPtr, this);
  }
  
  public boolean needReloadTimeline() {
    return socialJNI.SocialFeedService_needReloadTimeline__SWIG_0(swigCPtr, this);
  }
  
  public boolean needUpdateTimeline() {
    return socialJNI.SocialFeedService_needUpdateTimeline__SWIG_0(swigCPtr, this);
  }
  
  public boolean shouldBadgeTimeline(FeedSource feed_source) {
    return socialJNI.SocialFeedService_shouldBadgeTimeline__SWIG_1(swigCPtr, this, feed_source.swigValue());
  }
  
  public boolean needReloadTimeline(FeedSource feed_source) {
    return socialJNI.SocialFeedService_needReloadTimeline__SWIG_1(swigCPtr, this, feed_source.swigValue());
  }
  
  public boolean needUpdateTimeline(FeedSource feed_source) {
    return socialJNI.SocialFeedService_needUpdateTimeline__SWIG_1(swigCPtr, this, feed_source.swigValue());
  }
  
  public void clearLikeListCache() {
    socialJNI.SocialFeedService_clearLikeListCache(swigCPtr, this);
  }
  
  /**
   * Both booleans are forwarded as-is. This wrapper holds only a pointer and an ownership flag, so
   * it records nothing about the dirty state.
   */
  public void markCacheDirty(FeedSource feed_source, boolean shouldReload, boolean forAdd) {
    socialJNI.SocialFeedService_markCacheDirty(swigCPtr, this, feed_source.swigValue(), shouldReload, forAdd);
  }
  
  /**
   * Three overloads choose the native entry by argument type: a capacity string, a FeedSource or a
   * publish time. A call with an int argument resolves to the long overload through widening.
   */
  public void markCommentsAsRead(String capacity) {
    socialJNI.SocialFeedService_markCommentsAsRead__SWIG_0(swigCPtr, this, capacity);
  }
  
  public void markCommentsAsRead(FeedSource feedSource) {
    socialJNI.SocialFeedService_markCommentsAsRead__SWIG_1(swigCPtr, this, feedSource.swigValue());
  }
  
  public void markCommentsAsRead(long publishTime) {
    socialJNI.SocialFeedService_markCommentsAsRead__SWIG_2(swigCPtr, this, publishTime);
  }
  
  /**
   * Returns an int that the session methods below take as sessionId, and leaveCommentSessionSync
   * takes the same int.
   */
  public int enterNewCommentSessionSync(long publishTime, long commentId) {
    return socialJNI.SocialFeedService_enterNewCommentSessionSync(swigCPtr, this, publishTime, commentId);
  }
  
  public boolean leaveCommentSessionSync(int sessionId) {
    return socialJNI.SocialFeedService_leaveCommentSessionSync(swigCPtr, this, sessionId);
  }
  
  /**
   * Returns an owning CommentList, or null on pointer 0.
   */
  public CommentList tryPrefetchCommentAroundAsync(int sessionId, String capacity, long publishTime, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_tryPrefetchCommentAroundAsync(swigCPtr, this, sessionId, capacity, publishTime, getFlag.swigValue());
    return (cPtr == 0) ? null : new CommentList(cPtr, true);
  }
  
  /**
   * type is sent as its PrefechType integer, 0, 1 or 2.
   */
  public CommentList tryPrefetchMoreCommentAsync(int sessionId, PrefechType type, GetFlag getFlag) {
    long cPtr = socialJNI.SocialFeedService_tryPrefetchMoreCommentAsync(swigCPtr, this, sessionId, type.swigValue(), getFlag.swigValue());
    return (cPtr == 0) ? null : new CommentList(cPtr, true);
  }
  
  public boolean hasMoreCommentSync(int sessionId, PrefechType type) {
    return socialJNI.SocialFeedService_hasMoreCommentSync(swigCPtr, this, sessionId, type.swigValue());
  }
  
  public boolean tryUpdateCommentTableSync(int sessionId, int pageSize) {
    return socialJNI.SocialFeedService_tryUpdateCommentTableSync(swigCPtr, this, sessionId, pageSize);
  }
  
  public int getCommentTableSizeSync(int sessionId) {
    return socialJNI.SocialFeedService_getCommentTableSizeSync(swigCPtr, this, sessionId);
  }
  
  /**
   * index is forwarded without any check against getCommentTableSizeSync; null comes back when
   * native code returns pointer 0.
   */
  public Comment getCommentByIndexSync(int sessionId, int index) {
    long cPtr = socialJNI.SocialFeedService_getCommentByIndexSync(swigCPtr, this, sessionId, index);
    return (cPtr == 0) ? null : new Comment(cPtr, true);
  }
  
  /**
   * The two overloads differ in arity: this one takes a long sessionId and no comment id, while
   * the five-argument one takes an int sessionId and a comment id. Java picks by argument count,
   * so an int session id passed here is widened to long.
   */
  public boolean deleteCommentAsync(long sessionId, long publishTime, String user_id, long timestamp) {
    return socialJNI.SocialFeedService_deleteCommentAsync__SWIG_0(swigCPtr, this, sessionId, publishTime, user_id, timestamp);
  }
  
  public boolean deleteCommentAsync(int sessionId, long publishTime, long commentId, String userId, long timestamp) {
    return socialJNI.SocialFeedService_deleteCommentAsync__SWIG_1(swigCPtr, this, sessionId, publishTime, commentId, userId, timestamp);
  }
  
  /**
   * Four-argument form with a long sessionId; the five-argument overload below takes an int
   * sessionId and adds a callbackId.
   */
  public int postCommentAsync(long sessionId, long publishTime, CommentType commentType, String text) {
    return socialJNI.SocialFeedService_postCommentAsync__SWIG_0(swigCPtr, this, sessionId, publishTime, commentType.swigValue(), text);
  }
  
  public int postCommentAsync(int sessionId, long publishTime, long callbackId, CommentType commentType, String text) {
    return socialJNI.SocialFeedService_postCommentAsync__SWIG_1(swigCPtr, this, sessionId, publishTime, callbackId, commentType.swigValue(), text);
  }
  
  public int getCommentCountSync(long publishTime, long commentId) {
    return socialJNI.SocialFeedService_getCommentCountSync(swigCPtr, this, publishTime, commentId);
  }
  
  public int getCommentIndexInTableSync(int sessionId, String capacity, long commentId) {
    return socialJNI.SocialFeedService_getCommentIndexInTableSync(swigCPtr, this, sessionId, capacity, commentId);
  }
  
  /**
   * Static, so it needs no native instance and still works after delete; the url string goes to
   * native code unchanged.
   */
  public static String genReferenceUrlFromImageUrl(String url) {
    return socialJNI.SocialFeedService_genReferenceUrlFromImageUrl(url);
  }
  
  public AutoRepostSetting getAutoRepostSetting() {
    // The native integer is mapped back to a Java constant through AutoRepostSetting.swigToEnum.
    return AutoRepostSetting.swigToEnum(socialJNI.SocialFeedService_getAutoRepostSetting(swigCPtr, this));
  }
  
  public void setAutoRepostEnabled(boolean enabled) {
    socialJNI.SocialFeedService_setAutoRepostEnabled(swigCPtr, this, enabled);
  }
  
  public boolean canAutoRepost(SocialPost post) {
    return socialJNI.SocialFeedService_canAutoRepost(swigCPtr, this, SocialPost.getCPtr(post), post);
  }
  
  /**
   * Turns a callback payload into a ProfileList wrapper. Like every cast method in this class, it
   * builds the result as owning and returns null on pointer 0.
   */
  public ProfileList castToProfileList(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToProfileList(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }
  
  /**
   * Each create method asks native code for a new object and wraps it as owning; the cast method
   * beside it turns a SocialCallBackDataType into the same wrapper type. Both return null when
   * native code returns pointer 0.
   */
  public SocialPost createSocialPost() {
    long cPtr = socialJNI.SocialFeedService_createSocialPost(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }
  
  public SocialPost castToSocialPost(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPost(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }
  
  public SocialPostList createSocialPostList() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostList(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  public SocialPostList castToSocialPostList(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostList(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostList(cPtr, true);
  }
  
  public SocialPostAlbum createSocialPostAlbum() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostAlbum(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostAlbum(cPtr, true);
  }
  
  public SocialPostAlbum castToSocialPostAlbum(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostAlbum(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostAlbum(cPtr, true);
  }
  
  public SocialPostBirthday createSocialPostBirthday() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostBirthday(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostBirthday(cPtr, true);
  }
  
  public SocialPostBirthday castToSocialPostBirthday(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostBirthday(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostBirthday(cPtr, true);
  }
  
  public SocialPostExternalVideo createSocialPostExternalVideo() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostExternalVideo(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostExternalVideo(cPtr, true);
  }
  
  public SocialPostExternalVideo castToSocialPostExternalVideo(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostExternalVideo(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostExternalVideo(cPtr, true);
  }
  
  public SocialPostLive createSocialPostLive() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostLive(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostLive(cPtr, true);
  }
  
  public SocialPostLive castToSocialPostLive(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostLive(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostLive(cPtr, true);
  }
  
  public SocialPostMusic createSocialPostMusic() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostMusic(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostMusic(cPtr, true);
  }
  
  public SocialPostMusic castToSocialPostMusic(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostMusic(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostMusic(cPtr, true);
  }
  
  public SocialPostPicture createSocialPostPicture() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostPicture(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostPicture(cPtr, true);
  }
  
  public SocialPostPicture castToSocialPostPicture(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostPicture(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostPicture(cPtr, true);
  }
  
  public SocialPostRepost createSocialPostRepost() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostRepost(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostRepost(cPtr, true);
  }
  
  public SocialPostRepost castToSocialPostRepost(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostRepost(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostRepost(cPtr, true);
  }
  
  public SocialPostStatus createSocialPostStatus() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostStatus(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostStatus(cPtr, true);
  }
  
  public SocialPostStatus castToSocialPostStatus(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostStatus(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostStatus(cPtr, true);
  }
  
  public SocialPostSurprise createSocialPostSurprise() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostSurprise(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostSurprise(cPtr, true);
  }
  
  public SocialPostSurprise castToSocialPostSurprise(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostSurprise(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostSurprise(cPtr, true);
  }
  
  public SocialPostText createSocialPostText() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostText(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostText(cPtr, true);
  }
  
  public SocialPostText castToSocialPostText(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostText(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostText(cPtr, true);
  }
  
  public SocialPostVoice createSocialPostVoice() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostVoice(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostVoice(cPtr, true);
  }
  
  public SocialPostVoice castToSocialPostVoice(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostVoice(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostVoice(cPtr, true);
  }
  
  public SocialPostWebLink createSocialPostWebLink() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostWebLink(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostWebLink(cPtr, true);
  }
  
  public SocialPostWebLink castToSocialPostWebLink(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostWebLink(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostWebLink(cPtr, true);
  }
  
  public SocialPostVideo createSocialPostVideo() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostVideo(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostVideo(cPtr, true);
  }
  
  public SocialPostVideo castToSocialPostVideo(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostVideo(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostVideo(cPtr, true);
  }
  
  public SocialPostSDK createSocialPostSDK() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostSDK(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostSDK(cPtr, true);
  }
  
  public SocialPostSDK castToSocialPostSDK(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostSDK(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostSDK(cPtr, true);
  }
  
  public SocialPostGeneric createSocialPostGeneric() {
    long cPtr = socialJNI.SocialFeedService_createSocialPostGeneric(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPostGeneric(cPtr, true);
  }
  
  /**
   * Last cast method; the same rules hold: an owning result, or null on pointer 0.
   */
  public SocialPostGeneric castToSocialPostGeneric(SocialCallBackDataType obj) {
    long cPtr = socialJNI.SocialFeedService_castToSocialPostGeneric(swigCPtr, this, SocialCallBackDataType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SocialPostGeneric(cPtr, true);
  }
  
  /**
   * Values are given explicitly and equal the positions 0, 1 and 2, so swigToEnum resolves every
   * defined value on its fast path.
   */
  public enum PrefechType {
    REFRESH_ALL(0),
    MORE_OLD_COMMENTS(1),
    MORE_NEW_COMMENTS(2);
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static PrefechType swigToEnum(int swigValue) {
      // getEnumConstants returns the constants in declaration order, so index i holds the i-th
      // constant.
      PrefechType[] swigValues = PrefechType.class.getEnumConstants();
      // Fast path: use the value as an index and accept it only if that constant carries the same
      // value. Example: 2 selects MORE_NEW_COMMENTS, whose value is 2, so it returns at once; -1
      // and 3 fail the range checks.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback scan for values that don't match their positions; with these constants it is
      // reached only for values outside 0 to 2, and finds none.
      for (PrefechType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Any value outside 0 to 2 ends here.
      throw new IllegalArgumentException("No enum " + PrefechType.class + " with value " + swigValue);
    }
    
    /**
     * Takes the next counter value, one past the value of the constant declared before it.
     */
    PrefechType() {
      this.swigValue = SwigNext.next++;
    }
    
    PrefechType(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter to value+1 so a later constant without an explicit value would follow
      // on; after MORE_NEW_COMMENTS(2) the counter is 3.
      SwigNext.next = swigValue+1;
    }
    
    /**
     * Reuses another constant's value and also moves the counter past it.
     */
    PrefechType(PrefechType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      /**
       * Starts at 0, so a first constant without an explicit value would get 0.
       */
      private static int next = 0;
    }
  }

}
