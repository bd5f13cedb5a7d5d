/*
 * Copies a core StreamDetail, publisher included, into immutable fields, and loadParams builds a
 * new StreamDetail back from them for the core. Status and Kind match the core enums by position:
 * every conversion in either direction indexes values() by ordinal, so their order must stay the
 * same as the core's. visibility comes from kind through visibilityOf, except in withSession,
 * which takes it from the caller. writeToParcel and CREATOR must keep one field order.
 */
package com.prisatro.app.live.model

import android.os.Parcel
import android.os.Parcelable
import com.prisatro.corefacade.live.AccountType
import com.prisatro.corefacade.live.StreamDetail
import com.prisatro.corefacade.live.StreamKind
import com.prisatro.corefacade.live.StreamStatus
import com.prisatro.corefacade.live.StreamType
import com.prisatro.corefacade.live.SubscriberSession
import com.prisatro.corefacade.social.LiveStreamKind
import com.prisatro.corefacade.social.Profile

/**
 * One live stream as the lists, the players and the intents carry it: a plain copy of the core's
 * StreamDetail (and of its publisher), parcelable so it travels in intent extras.
 */
class StreamData private constructor(
        val sessionId: String,
        val publisherId: String,
        val publisherFirstName: String?,
        val publisherLastName: String?,
        val publisherAvatarUrl: String?,
        val publisherThumbnailUrl: String?,
        val publisherPoints: Int,
        val title: String?,
        val thumbnailUrl: String?,
        val viewerCount: Int,
        val likeCount: Int,
        val ticketPrice: Int,
        val streamStatus: Status,
        val kind: Kind,
        val visibility: StreamVisibility,
        val streamUrl: String?,
        val completeUrl: String?,
        val previewUrl: String?,
        val feedId: Long) : Parcelable {

    /**
     * Indexed by the core StreamStatus ordinal; a core status past these seven throws
     * ArrayIndexOutOfBoundsException.
     */
    enum class Status { NONE, INITIALIZED, LIVING, TERMINATED, SUSPENDED, EXPIRED, UNKNOWN }

    /**
     * Matched by ordinal against both the core's StreamKind and LiveStreamKind.
     */
    enum class Kind { NONE, CHAT, PUBLIC, PRIVATE, TICKET_PRIVATE }

    enum class StreamVisibility { PUBLIC, PRIVATE }

    /** What the BI loggers and the intents read: the core's kind and the feed post id. */
    class StreamInfo(val streamKind: StreamKind, val feedId: Long)

    /**
     * Splits the detail into its stream and anchor and passes all three on.
     */
    constructor(detail: StreamDetail) : this(detail.stream, detail.anchor, detail)

    /**
     * The publisher id is the anchor's encrypted account id and feedId is the detail's post id;
     * visibility is derived from the converted kind.
     */
    private constructor(stream: StreamType, anchor: AccountType, detail: StreamDetail) : this(
            stream.id, anchor.encryptedAccountId, anchor.firstName, anchor.lastName,
            anchor.profilePictureUrl, anchor.profileThumbnailUrl, detail.anchorPoints, stream.title,
            stream.thumbnail, detail.viewerCount, detail.likeCount, detail.ticketPrice,
            Status.values()[stream.status.ordinal], Kind.values()[stream.streamKind.ordinal],
            visibilityOf(Kind.values()[stream.streamKind.ordinal]), stream.liveListUrl,
            stream.completeListUrl, stream.previewListUrl, detail.postId)

    val isLive: Boolean get() = streamStatus == Status.LIVING

    val isPrivate: Boolean get() = visibility == StreamVisibility.PRIVATE

    /**
     * Builds a new StreamInfo on each read, turning kind back into the core StreamKind by ordinal.
     */
    val streamInfo: StreamInfo get() = StreamInfo(StreamKind.values()[kind.ordinal], feedId)

    /** A live stream plays its live list, an ended one its complete list. */
    val playlistUrl: String? get() = if (isLive || completeUrl.isNullOrEmpty()) streamUrl else completeUrl

    /**
     * Same value as playlistUrl. E.g. a terminated stream with completeUrl "c" plays "c"; with an
     * empty or null completeUrl it falls back to streamUrl, which may itself be null.
     */
    val playbackUrl: String? get() = playlistUrl

    /** The core's StreamDetail rebuilt from this copy, for LiveService.loadPlayableSession. */
    val loadParams: StreamDetail
        get() {
            val stream = StreamType()
            stream.id = sessionId
            stream.title = title
            stream.thumbnail = thumbnailUrl
            // The reverse of the ordinal mapping in the private constructor.
            stream.status = StreamStatus.values()[streamStatus.ordinal]
            stream.streamKind = StreamKind.values()[kind.ordinal]
            stream.liveListUrl = streamUrl
            stream.completeListUrl = completeUrl
            stream.previewListUrl = previewUrl
            val anchor = AccountType()
            anchor.encryptedAccountId = publisherId
            anchor.firstName = publisherFirstName
            anchor.lastName = publisherLastName
            anchor.profilePictureUrl = publisherAvatarUrl
            anchor.profileThumbnailUrl = publisherThumbnailUrl
            val detail = StreamDetail()
            detail.stream = stream
            detail.anchor = anchor
            detail.anchorPoints = publisherPoints
            detail.viewerCount = viewerCount
            detail.likeCount = likeCount
            detail.ticketPrice = ticketPrice
            detail.postId = feedId
            return detail
        }

    /** The same stream seen through another (e.g. private) session of it. */
    fun withSession(session: SubscriberSession, visibility: StreamVisibility) = StreamData(sessionId,
            publisherId, publisherFirstName, publisherLastName, publisherAvatarUrl, publisherThumbnailUrl,
            publisherPoints, title, thumbnailUrl, viewerCount, likeCount, session.ticketPrice,
            streamStatus, kind, visibility, streamUrl, completeUrl, previewUrl, feedId)

    /** The same stream with the publisher's names and pictures from a loaded profile. */
    fun withPublisher(profile: Profile) = StreamData(sessionId, publisherId, profile.firstName(),
            profile.lastName(), profile.avatarUrl(), profile.thumbnailUrl(), publisherPoints, title,
            thumbnailUrl, viewerCount, likeCount, ticketPrice, streamStatus, kind, visibility, streamUrl,
            completeUrl, previewUrl, feedId)

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * writeString accepts null, so the nullable strings round-trip; CREATOR reads the same
     * nineteen values in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(publisherId)
        dest.writeString(publisherFirstName)
        dest.writeString(publisherLastName)
        dest.writeString(publisherAvatarUrl)
        dest.writeString(publisherThumbnailUrl)
        dest.writeInt(publisherPoints)
        dest.writeString(title)
        dest.writeString(thumbnailUrl)
        dest.writeInt(viewerCount)
        dest.writeInt(likeCount)
        dest.writeInt(ticketPrice)
        // Enums go out as ordinals and come back through values()[...], so reordering an enum
        // changes what an existing parcel means.
        dest.writeInt(streamStatus.ordinal)
        dest.writeInt(kind.ordinal)
        dest.writeInt(visibility.ordinal)
        dest.writeString(streamUrl)
        dest.writeString(completeUrl)
        dest.writeString(previewUrl)
        dest.writeLong(feedId)
    }

    companion object {
        /**
         * Only PRIVATE and TICKET_PRIVATE are private; NONE, CHAT and PUBLIC are public.
         */
        private fun visibilityOf(kind: Kind) =
                if (kind == Kind.PRIVATE || kind == Kind.TICKET_PRIVATE) StreamVisibility.PRIVATE else StreamVisibility.PUBLIC

        /** A stream known from a feed post or a push: live while it has a live list URL. */
        @JvmStatic
        fun create(sessionId: String, publisherId: String, firstName: String?, lastName: String?,
                   streamKind: LiveStreamKind, liveUrl: String?, completeUrl: String?, previewUrl: String?,
                   thumbnailUrl: String?, feedId: Long): StreamData {
            // LiveStreamKind maps onto Kind by ordinal as well.
            val kind = Kind.values()[streamKind.ordinal]
            // Publisher pictures, points, title and counts are left null or 0. E.g. a null or
            // empty liveUrl gives TERMINATED, so playlistUrl then picks completeUrl if it has one.
            return StreamData(sessionId, publisherId, firstName, lastName, null, null, 0, null, thumbnailUrl,
                    0, 0, 0, if (liveUrl.isNullOrEmpty()) Status.TERMINATED else Status.LIVING, kind,
                    visibilityOf(kind), liveUrl, completeUrl, previewUrl, feedId)
        }

        /** A recorded stream (a live message) played from its VOD URL. */
        @JvmStatic
        fun create(sessionId: String, vodUrl: String?) = StreamData(sessionId, "", null, null, null, null, 0,
                null, null, 0, 0, 0, Status.TERMINATED, Kind.CHAT, StreamVisibility.PUBLIC, null, vodUrl, null, 0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamData> {
            // sessionId and publisherId are non-null, so their reads use !!; a parcel holding null
            // there throws.
            override fun createFromParcel(source: Parcel) = StreamData(source.readString()!!,
                    source.readString()!!, source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readInt(), source.readString(), source.readString(),
                    source.readInt(), source.readInt(), source.readInt(), Status.values()[source.readInt()],
                    Kind.values()[source.readInt()], StreamVisibility.values()[source.readInt()],
                    source.readString(), source.readString(), source.readString(), source.readLong())

            // Array slots start out null, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<StreamData>(size)
        }
    }
}
