-- The app's Supabase schema in its plainest working form: the tables, columns, foreign keys (named so that the
-- embeds the code uses resolve) and the RPC functions the code reads or calls. Loaded into a fresh PostgreSQL
-- database by the Supabase stand-in (stubs/servers/java/stubs/supabase). No row level security: the app sends
-- user ids itself.

CREATE EXTENSION IF NOT EXISTS pgcrypto;

-- ---------- auth (gotrue's users, and the stand-in's refresh tokens) ----------
CREATE SCHEMA auth;
CREATE TABLE auth.users (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    provider text NOT NULL,
    provider_id text NOT NULL,
    email text,
    raw_user_meta_data jsonb NOT NULL DEFAULT '{}',
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now(),
    last_sign_in_at timestamptz DEFAULT now(),
    UNIQUE (provider, provider_id)
);
CREATE TABLE auth.refresh_tokens (
    token text PRIMARY KEY,
    user_id uuid NOT NULL REFERENCES auth.users (id) ON DELETE CASCADE,
    revoked boolean NOT NULL DEFAULT false,
    created_at timestamptz NOT NULL DEFAULT now()
);

-- ---------- people ----------
CREATE TABLE profile (
    id uuid PRIMARY KEY REFERENCES auth.users (id) ON DELETE CASCADE,
    username text,
    bio text,
    fandom text,
    fandoms text[],
    tags text[],
    music text,
    avatar_url text,
    is_public boolean NOT NULL DEFAULT true,
    is_onboarded boolean NOT NULL DEFAULT false,
    is_moderator boolean NOT NULL DEFAULT false,
    music_thumbnail_url text,
    music_provider_type text,
    music_provider_uri text,
    music_track_name text,
    music_artist_name text,
    music_provider_track_id text,
    music_external_url text,
    last_logged_in_at timestamptz,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);

-- a new auth user gets its profile row, named after the account
CREATE FUNCTION auth.create_profile() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO public.profile (id, username) VALUES (NEW.id, coalesce(NEW.raw_user_meta_data->>'name', split_part(NEW.email, '@', 1)))
    ON CONFLICT (id) DO NOTHING;
    RETURN NEW;
END $$;
CREATE TRIGGER on_auth_user_created AFTER INSERT ON auth.users FOR EACH ROW EXECUTE FUNCTION auth.create_profile();

-- friendships and friend requests: one row a pair; user_id sent the request to friend_id; status pending|accepted|declined
-- (a pending row is a request: SENT for user_id, RECEIVED for friend_id)
CREATE TABLE friendship (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    friend_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    status text NOT NULL DEFAULT 'pending' CHECK (status IN ('pending', 'accepted', 'declined')),
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT friendship_pair UNIQUE (user_id, friend_id),
    CHECK (user_id <> friend_id)
);
CREATE TABLE user_blocks (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    blocker_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    blocked_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT user_blocks_pair UNIQUE (blocker_id, blocked_id)
);

-- ---------- catalogue ----------
CREATE TABLE "group" (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    name text NOT NULL,
    tags text[],
    verified boolean NOT NULL DEFAULT false,
    avatar_url text,
    icon_url text,
    header_url text,
    description text,
    uploader_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    fandom text,
    priority integer NOT NULL DEFAULT 0,
    debut_date date,
    company text,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE group_moderator (
    group_id uuid NOT NULL REFERENCES "group" (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (group_id, user_id)
);
CREATE TABLE user_follows_group (
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    group_id uuid NOT NULL REFERENCES "group" (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (user_id, group_id)
);
CREATE TABLE artist (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    uploader_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    name text NOT NULL,
    tags text[],
    avatar_url text,
    verified boolean NOT NULL DEFAULT false,
    group_id uuid REFERENCES "group" (id) ON DELETE SET NULL,
    birthday date
);
CREATE TABLE series (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    name text NOT NULL,
    group_id uuid REFERENCES "group" (id) ON DELETE SET NULL,
    verified boolean NOT NULL DEFAULT false,
    status text NOT NULL DEFAULT 'pending',
    avatar_url text,
    release_date date,
    uploader_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    tags text[],
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE card (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    name text NOT NULL,
    type text NOT NULL DEFAULT '標準卡',
    tags text[],
    media_urls text[],
    verified boolean NOT NULL DEFAULT false,
    status text NOT NULL DEFAULT 'pending' CHECK (status IN ('pending', 'verified', 'returned', 'rejected')),
    album_id uuid,
    series_id uuid REFERENCES series (id) ON DELETE SET NULL,
    group_id uuid REFERENCES "group" (id) ON DELETE SET NULL,
    uploader_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    image_hash text,   -- perceptual hash of the front image, hex (find_best_matched_cards_*)
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE card_artist (
    card_id uuid NOT NULL REFERENCES card (id) ON DELETE CASCADE,
    artist_id uuid NOT NULL REFERENCES artist (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (card_id, artist_id)
);

-- ---------- collecting ----------
CREATE TABLE collection_album (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    title text NOT NULL,
    description text,
    cover_image_url text,
    card_count integer NOT NULL DEFAULT 0,
    is_public boolean NOT NULL DEFAULT true,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE collection (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    card_id uuid NOT NULL REFERENCES card (id) ON DELETE CASCADE,
    album_id uuid REFERENCES collection_album (id) ON DELETE SET NULL,
    acquisition_price numeric,
    created_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT collection_user_card UNIQUE (user_id, card_id)
);
CREATE TABLE wishlist (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    card_id uuid NOT NULL REFERENCES card (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT wishlist_user_card UNIQUE (user_id, card_id)
);
CREATE TABLE collection_album_card (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    album_id uuid NOT NULL REFERENCES collection_album (id) ON DELETE CASCADE,
    card_id uuid NOT NULL REFERENCES card (id) ON DELETE CASCADE,
    acquisition_price numeric,
    created_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT unique_album_card UNIQUE (album_id, card_id)
);
CREATE FUNCTION collection_album_count() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    UPDATE collection_album a SET card_count = (SELECT count(*) FROM collection_album_card c WHERE c.album_id = a.id), updated_at = now()
    WHERE a.id IN (CASE WHEN TG_OP = 'DELETE' THEN OLD.album_id ELSE NEW.album_id END);
    RETURN NULL;
END $$;
CREATE TRIGGER collection_album_card_count AFTER INSERT OR DELETE ON collection_album_card FOR EACH ROW EXECUTE FUNCTION collection_album_count();
CREATE TABLE collection_post (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    content text NOT NULL DEFAULT '',
    media_urls text[],
    card_ids text[],
    group_ids text[],
    push_count integer NOT NULL DEFAULT 0,
    comment_count integer NOT NULL DEFAULT 0,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
-- a collector asks whether a card is real; others vote real/fake/unsure
CREATE TABLE collection_verification (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    content text NOT NULL DEFAULT '',
    media_urls text[],
    push_count integer NOT NULL DEFAULT 0,
    vote_real_count integer NOT NULL DEFAULT 0,
    vote_fake_count integer NOT NULL DEFAULT 0,
    vote_unsure_count integer NOT NULL DEFAULT 0,
    comment_count integer NOT NULL DEFAULT 0,
    is_resolved boolean NOT NULL DEFAULT false,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
-- a report on a card, series, group or artist (created_at arrives as epoch milliseconds)
CREATE TABLE collection_report (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    content text NOT NULL,
    group_id uuid REFERENCES "group" (id) ON DELETE CASCADE,
    artist_id uuid REFERENCES artist (id) ON DELETE CASCADE,
    series_id uuid REFERENCES series (id) ON DELETE CASCADE,
    card_id uuid REFERENCES card (id) ON DELETE CASCADE,
    created_at bigint NOT NULL DEFAULT (extract(epoch FROM now()) * 1000)::bigint
);

-- ---------- feed ----------
CREATE TABLE journal (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    caption text NOT NULL,
    media_url text NOT NULL,
    topic text,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE music (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    caption text NOT NULL,
    thumbnail_url text NOT NULL,
    artist_name text NOT NULL,
    track_name text NOT NULL,
    provider_type text NOT NULL DEFAULT 'spotify',
    provider_track_id text,
    provider_uri text NOT NULL,
    preview_url text,
    external_url text,
    spotify_uri text,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE ad (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    title text,
    context text,
    media_url text,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE news (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    url text,
    media_url text NOT NULL,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE journal_topic_stats (
    topic text PRIMARY KEY,
    usage_count bigint NOT NULL DEFAULT 0,
    last_used_at timestamptz NOT NULL DEFAULT now(),
    created_at timestamptz NOT NULL DEFAULT now()
);

-- ---------- calendar ----------
CREATE TABLE event (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    title text NOT NULL,
    description text,
    started_at timestamptz NOT NULL,
    ended_at timestamptz,
    location text,
    type text,
    media_url text,
    is_verified boolean NOT NULL DEFAULT false,
    status text NOT NULL DEFAULT 'pending',
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE activity (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    title text NOT NULL,
    description text,
    started_at timestamptz NOT NULL,
    ended_at timestamptz NOT NULL,
    location text,
    contact text,
    type text NOT NULL,
    media_url text,
    is_verified boolean NOT NULL DEFAULT false,
    like_count bigint NOT NULL DEFAULT 0,
    comment_count bigint NOT NULL DEFAULT 0,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE event_group (
    event_id uuid NOT NULL REFERENCES event (id) ON DELETE CASCADE,
    group_id uuid NOT NULL REFERENCES "group" (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (event_id, group_id)
);
CREATE TABLE activity_group (
    activity_id uuid NOT NULL REFERENCES activity (id) ON DELETE CASCADE,
    group_id uuid NOT NULL REFERENCES "group" (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (activity_id, group_id)
);
CREATE TABLE event_like (
    event_id uuid NOT NULL REFERENCES event (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (event_id, user_id)
);
CREATE TABLE activity_like (
    activity_id uuid NOT NULL REFERENCES activity (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (activity_id, user_id)
);
CREATE TABLE event_comment (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    event_id uuid NOT NULL REFERENCES event (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    content text NOT NULL DEFAULT '',
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE activity_comment (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    activity_id uuid NOT NULL REFERENCES activity (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    content text NOT NULL DEFAULT '',
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE has_joined_event (
    event_id uuid NOT NULL REFERENCES event (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (event_id, user_id)
);
CREATE TABLE has_joined_activity (
    activity_id uuid NOT NULL REFERENCES activity (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (activity_id, user_id)
);
CREATE TABLE event_report (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    reporter_user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    reported_user_id uuid REFERENCES profile (id) ON DELETE CASCADE,
    event_id uuid NOT NULL REFERENCES event (id) ON DELETE CASCADE,
    reason text NOT NULL,
    details text,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE activity_report (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    reporter_user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    reported_user_id uuid REFERENCES profile (id) ON DELETE CASCADE,
    activity_id uuid NOT NULL REFERENCES activity (id) ON DELETE CASCADE,
    reason text NOT NULL,
    details text,
    created_at timestamptz NOT NULL DEFAULT now()
);

-- ---------- feed (the posts themselves) ----------
CREATE TABLE discussion (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    title text NOT NULL,
    content text NOT NULL,
    media_urls text[],
    event_id uuid REFERENCES event (id) ON DELETE SET NULL,
    activity_id uuid REFERENCES activity (id) ON DELETE SET NULL,
    music_id text, -- the picked track's provider id (OnTrackSelected), not a music row
    collection_album_id uuid REFERENCES collection_album (id) ON DELETE SET NULL,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE feed (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL,
    type text NOT NULL CHECK (type IN ('journal', 'discussion', 'music', 'ad')),
    like_count bigint NOT NULL DEFAULT 0,
    comment_count bigint NOT NULL DEFAULT 0,
    view_count bigint NOT NULL DEFAULT 0,
    journal_id uuid REFERENCES journal (id) ON DELETE CASCADE,
    discussion_id uuid REFERENCES discussion (id) ON DELETE CASCADE,
    music_id uuid REFERENCES music (id) ON DELETE CASCADE,
    ad_id uuid REFERENCES ad (id) ON DELETE CASCADE,
    pinned_comment_id uuid,
    created_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT feed_user_id_fkey FOREIGN KEY (user_id) REFERENCES profile (id) ON DELETE CASCADE
);
-- a report on a post from its action menu
CREATE TABLE feed_report (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    reporter_user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    reported_user_id uuid REFERENCES profile (id) ON DELETE CASCADE,
    feed_id uuid NOT NULL REFERENCES feed (id) ON DELETE CASCADE,
    reason text NOT NULL,
    details text,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE feed_group (
    feed_id uuid NOT NULL REFERENCES feed (id) ON DELETE CASCADE,
    group_id uuid NOT NULL REFERENCES "group" (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (feed_id, group_id)
);
CREATE TABLE feed_like (
    feed_id uuid NOT NULL REFERENCES feed (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (feed_id, user_id)
);
CREATE TABLE topic_subscription (
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    topic text NOT NULL,
    created_at timestamptz NOT NULL DEFAULT now(),
    PRIMARY KEY (user_id, topic)
);
CREATE TABLE feed_comment (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    feed_id uuid NOT NULL REFERENCES feed (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    content text NOT NULL CHECK (char_length(content) <= 1000),
    reply_to_comment_id uuid REFERENCES feed_comment (id) ON DELETE CASCADE,
    media_url text,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
ALTER TABLE feed ADD CONSTRAINT feed_pinned_comment_id_fkey FOREIGN KEY (pinned_comment_id) REFERENCES feed_comment (id) ON DELETE SET NULL;
CREATE FUNCTION feed_comment_count() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    UPDATE feed f SET comment_count = (SELECT count(*) FROM feed_comment c WHERE c.feed_id = f.id)
    WHERE f.id = (CASE WHEN TG_OP = 'DELETE' THEN OLD.feed_id ELSE NEW.feed_id END);
    RETURN NULL;
END $$;
CREATE TRIGGER feed_comment_counter AFTER INSERT OR DELETE ON feed_comment FOR EACH ROW EXECUTE FUNCTION feed_comment_count();

-- ---------- chat ----------
CREATE TABLE chat (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    type text NOT NULL DEFAULT 'user' CHECK (type IN ('user', 'group', 'direct_message')),
    name text,
    created_by_user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    is_active boolean NOT NULL DEFAULT true,
    metadata jsonb,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE chat_member (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    chat_id uuid NOT NULL REFERENCES chat (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    role text NOT NULL DEFAULT 'member' CHECK (role IN ('member', 'admin', 'moderator')),
    status text NOT NULL DEFAULT 'active' CHECK (status IN ('active', 'left', 'removed', 'muted', 'inactive', 'blocked')),
    unread boolean NOT NULL DEFAULT false,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now(),
    CONSTRAINT chat_member_chat_user UNIQUE (chat_id, user_id)
);
CREATE TABLE message (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    chat_id uuid NOT NULL REFERENCES chat (id) ON DELETE CASCADE,
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    content jsonb NOT NULL,
    type text NOT NULL DEFAULT 'text' CHECK (type IN ('text', 'image')),
    reply_to_message_id uuid REFERENCES message (id) ON DELETE SET NULL,
    metadata jsonb,
    is_edited boolean NOT NULL DEFAULT false,
    edited_at timestamptz,
    is_reported boolean NOT NULL DEFAULT false,
    created_at timestamptz NOT NULL DEFAULT now()
);
-- a new message touches its chat and marks the other members unread
CREATE FUNCTION message_posted() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    UPDATE chat SET updated_at = now() WHERE id = NEW.chat_id;
    UPDATE chat_member SET unread = true, updated_at = now() WHERE chat_id = NEW.chat_id AND user_id <> NEW.user_id;
    RETURN NULL;
END $$;
CREATE TRIGGER message_posted AFTER INSERT ON message FOR EACH ROW EXECUTE FUNCTION message_posted();

-- ---------- notifications, settings, feedback ----------
CREATE TABLE notification (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid NOT NULL REFERENCES profile (id) ON DELETE CASCADE,
    title text NOT NULL,
    body text NOT NULL,
    thumbnail_url text,
    action_url text,
    is_read boolean NOT NULL DEFAULT false,
    created_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE user_notification_settings (
    user_id uuid PRIMARY KEY REFERENCES profile (id) ON DELETE CASCADE,
    push_notifications_enabled boolean NOT NULL DEFAULT false,
    device_token text,
    device_type text,
    device_name text,
    app_version text,
    last_used_at timestamptz,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE feedback (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    category text NOT NULL,
    subject text NOT NULL,
    content text NOT NULL,
    status text NOT NULL DEFAULT 'pending',
    image_urls text[],
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE issue_report (
    id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
    user_id uuid REFERENCES profile (id) ON DELETE SET NULL,
    category text NOT NULL,
    subject text NOT NULL,
    description text NOT NULL,
    device_info jsonb,
    status text NOT NULL DEFAULT 'pending',
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE link_metadata (
    url text PRIMARY KEY,
    title text,
    description text,
    image_url text,
    icon_url text,
    site_name text,
    resolved_url text,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now()
);

-- ========== RPC functions ==========

CREATE FUNCTION is_blocked(a uuid, b uuid) RETURNS boolean LANGUAGE sql STABLE AS $$
    SELECT EXISTS (SELECT 1 FROM user_blocks WHERE (blocker_id = a AND blocked_id = b) OR (blocker_id = b AND blocked_id = a)) $$;

CREATE FUNCTION are_friends(a uuid, b uuid) RETURNS boolean LANGUAGE sql STABLE AS $$
    SELECT EXISTS (SELECT 1 FROM friendship WHERE status = 'accepted' AND ((user_id = a AND friend_id = b) OR (user_id = b AND friend_id = a))) $$;

-- none | pending_sent | pending_received | friends | blocked, as seen by p_user_id
CREATE FUNCTION get_friendship_status(p_user_id uuid DEFAULT NULL, p_other_user_id uuid DEFAULT NULL) RETURNS text LANGUAGE sql STABLE AS $$
    SELECT CASE
        WHEN is_blocked(p_user_id, p_other_user_id) THEN 'blocked'
        WHEN are_friends(p_user_id, p_other_user_id) THEN 'friends'
        WHEN EXISTS (SELECT 1 FROM friendship WHERE status = 'pending' AND user_id = p_user_id AND friend_id = p_other_user_id) THEN 'pending_sent'
        WHEN EXISTS (SELECT 1 FROM friendship WHERE status = 'pending' AND user_id = p_other_user_id AND friend_id = p_user_id) THEN 'pending_received'
        ELSE 'none' END $$;

-- ---------- feeds ----------
CREATE TYPE feed_row AS (
    id uuid, created_at timestamptz, user_id uuid, like_count bigint, comment_count bigint, view_count bigint, type text,
    feed_rank bigint, journal_id uuid, music_id uuid, discussion_id uuid, ad_id uuid, pinned_comment_id uuid,
    author_username text, author_avatar_url text, author_is_public boolean, author_fandom text, author_fandoms text[], author_is_moderator boolean,
    journal_data jsonb, music_data jsonb, discussion_data jsonb, ad_data jsonb, groups_data jsonb, trending_score double precision, is_friend boolean);
-- the rows of the v6 RPC (no feed_rank) and of the discussion/user/topic RPCs (no is_friend), as the app's models read them
CREATE TYPE feed_row_v6 AS (
    id uuid, created_at timestamptz, user_id uuid, like_count bigint, comment_count bigint, view_count bigint, type text,
    journal_id uuid, music_id uuid, discussion_id uuid, ad_id uuid, pinned_comment_id uuid,
    author_username text, author_avatar_url text, author_is_public boolean, author_fandom text, author_fandoms text[], author_is_moderator boolean,
    journal_data jsonb, music_data jsonb, discussion_data jsonb, ad_data jsonb, groups_data jsonb, trending_score double precision, is_friend boolean);
CREATE TYPE feed_row_basic AS (
    id uuid, created_at timestamptz, user_id uuid, like_count bigint, comment_count bigint, view_count bigint, type text,
    feed_rank bigint, journal_id uuid, music_id uuid, discussion_id uuid, ad_id uuid, pinned_comment_id uuid,
    author_username text, author_avatar_url text, author_is_public boolean, author_fandom text, author_fandoms text[], author_is_moderator boolean,
    journal_data jsonb, music_data jsonb, discussion_data jsonb, ad_data jsonb, groups_data jsonb, trending_score double precision);

-- the feeds [viewer] may see (none of a user blocked either way), with their author, content and groups; feed_rank unset
CREATE FUNCTION feed_rows(viewer uuid, type_filter text DEFAULT NULL, only_groups uuid[] DEFAULT NULL, search text DEFAULT NULL,
                          friends_only boolean DEFAULT false, author uuid DEFAULT NULL, topic text DEFAULT NULL)
RETURNS SETOF feed_row LANGUAGE sql STABLE AS $$
    SELECT f.id, f.created_at, f.user_id, f.like_count, f.comment_count, f.view_count, f.type, NULL::bigint,
        f.journal_id, f.music_id, f.discussion_id, f.ad_id, f.pinned_comment_id,
        p.username, p.avatar_url, p.is_public, p.fandom, p.fandoms, p.is_moderator,
        to_jsonb(j), to_jsonb(m),
        CASE WHEN d.id IS NULL THEN NULL ELSE to_jsonb(d) || jsonb_build_object(
            'event_title', e.title, 'event_started_at', e.started_at, 'event_location', e.location, 'event_media_url', e.media_url, 'event_type', e.type,
            'activity_title', a.title, 'activity_started_at', a.started_at, 'activity_location', a.location, 'activity_media_url', a.media_url,
            'activity_contact', a.contact) END,
        to_jsonb(ad),
        (SELECT coalesce(jsonb_agg(jsonb_build_object('id', g.id, 'name', g.name, 'verified', g.verified::text, 'avatar_url', g.avatar_url,
            'uploader_id', g.uploader_id, 'fandom', g.fandom, 'priority', g.priority::text, 'debut_date', g.debut_date, 'company', g.company)), '[]')
            FROM feed_group fg JOIN "group" g ON g.id = fg.group_id WHERE fg.feed_id = f.id),
        (f.like_count * 2 + f.comment_count * 3 + f.view_count * 0.1) / power(extract(epoch FROM now() - f.created_at) / 3600 + 2, 1.5),
        are_friends(viewer, f.user_id)
    FROM feed f JOIN profile p ON p.id = f.user_id
        LEFT JOIN journal j ON j.id = f.journal_id LEFT JOIN music m ON m.id = f.music_id
        LEFT JOIN discussion d ON d.id = f.discussion_id LEFT JOIN event e ON e.id = d.event_id LEFT JOIN activity a ON a.id = d.activity_id
        LEFT JOIN ad ON ad.id = f.ad_id
    WHERE (viewer IS NULL OR NOT is_blocked(viewer, f.user_id))
        AND (type_filter IS NULL OR type_filter IN ('', 'all') OR f.type = type_filter)
        AND (only_groups IS NULL OR EXISTS (SELECT 1 FROM feed_group fg WHERE fg.feed_id = f.id AND fg.group_id = ANY(only_groups)))
        AND (search IS NULL OR search = '' OR concat_ws(' ', j.caption, j.topic, d.title, d.content, m.track_name, m.artist_name, m.caption, p.username) ILIKE '%' || search || '%')
        AND (NOT coalesce(friends_only, false) OR are_friends(viewer, f.user_id))
        AND (author IS NULL OR f.user_id = author)
        AND (feed_rows.topic IS NULL OR j.topic = feed_rows.topic) $$;

-- pages of all feeds, newest first; feed_rank is the position in that order, after_rank continues after a page
-- viewer_user_id is text: the app sends '' when no one is signed in
CREATE FUNCTION fetch_feeds_advanced_v5(page_offset int DEFAULT 0, page_limit int DEFAULT 20, viewer_user_id text DEFAULT NULL,
    feed_type_filter text DEFAULT NULL, group_ids uuid[] DEFAULT NULL, search_query text DEFAULT NULL, after_rank bigint DEFAULT NULL,
    friends_only boolean DEFAULT false) RETURNS SETOF feed_row LANGUAGE sql STABLE AS $$
    SELECT (r).id, (r).created_at, (r).user_id, (r).like_count, (r).comment_count, (r).view_count, (r).type, rank, (r).journal_id, (r).music_id,
        (r).discussion_id, (r).ad_id, (r).pinned_comment_id, (r).author_username, (r).author_avatar_url, (r).author_is_public, (r).author_fandom,
        (r).author_fandoms, (r).author_is_moderator, (r).journal_data, (r).music_data, (r).discussion_data, (r).ad_data, (r).groups_data,
        (r).trending_score, (r).is_friend
    FROM (SELECT r, row_number() OVER (ORDER BY r.created_at DESC, r.id) AS rank
          FROM feed_rows(nullif(viewer_user_id, '')::uuid, feed_type_filter, group_ids, search_query, friends_only) r) x
    WHERE after_rank IS NULL OR rank > after_rank
    ORDER BY rank OFFSET CASE WHEN after_rank IS NULL THEN page_offset ELSE 0 END LIMIT page_limit $$;

-- newest first before before_date, mixed with the trending score by trending_weight (0..1)
CREATE FUNCTION fetch_feeds_advanced_v6(page_limit int DEFAULT 20, viewer_user_id text DEFAULT NULL, feed_type_filter text DEFAULT NULL,
    group_ids uuid[] DEFAULT NULL, search_query text DEFAULT NULL, trending_weight double precision DEFAULT 0, friends_only boolean DEFAULT false,
    before_date timestamptz DEFAULT NULL) RETURNS SETOF feed_row_v6 LANGUAGE sql STABLE AS $$
    SELECT (jsonb_populate_record(NULL::feed_row_v6, to_jsonb(r))).* FROM feed_rows(nullif(viewer_user_id, '')::uuid, feed_type_filter, group_ids, search_query, friends_only) r
    WHERE before_date IS NULL OR r.created_at < before_date
    ORDER BY coalesce(trending_weight, 0) * r.trending_score - (1 - coalesce(trending_weight, 0)) * extract(epoch FROM now() - r.created_at) / 86400 DESC, r.created_at DESC
    LIMIT page_limit $$;

CREATE FUNCTION fetch_group_discussion_feeds_by_date_v2(viewer_user_id uuid DEFAULT NULL, before_date timestamptz DEFAULT NULL,
    descending boolean DEFAULT true, page_limit int DEFAULT 20, friends_only boolean DEFAULT false, group_ids uuid[] DEFAULT NULL)
RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT (jsonb_populate_record(NULL::feed_row_basic, to_jsonb(r))).* FROM feed_rows(viewer_user_id, 'discussion', group_ids, NULL, friends_only) r
    WHERE before_date IS NULL OR (CASE WHEN descending THEN r.created_at < before_date ELSE r.created_at > before_date END)
    ORDER BY CASE WHEN descending THEN extract(epoch FROM r.created_at) ELSE -extract(epoch FROM r.created_at) END DESC
    LIMIT page_limit $$;

CREATE FUNCTION fetch_discussion_feeds_by_date_v2(viewer_user_id uuid DEFAULT NULL, before_date timestamptz DEFAULT NULL,
    descending boolean DEFAULT true, page_limit int DEFAULT 20, friends_only boolean DEFAULT false)
RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT * FROM fetch_group_discussion_feeds_by_date_v2(viewer_user_id, before_date, descending, page_limit, friends_only, NULL) $$;

-- sort_by: likes | comments
CREATE FUNCTION fetch_group_discussion_feeds_by_engagement_v2(viewer_user_id uuid DEFAULT NULL, sort_by text DEFAULT 'likes',
    page_limit int DEFAULT 20, page_offset int DEFAULT 0, friends_only boolean DEFAULT false, group_ids uuid[] DEFAULT NULL)
RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT (jsonb_populate_record(NULL::feed_row_basic, to_jsonb(r))).* FROM feed_rows(viewer_user_id, 'discussion', group_ids, NULL, friends_only) r
    ORDER BY CASE WHEN sort_by = 'comments' THEN r.comment_count ELSE r.like_count END DESC, r.created_at DESC
    LIMIT page_limit OFFSET page_offset $$;

CREATE FUNCTION fetch_discussion_feeds_by_engagement_v2(viewer_user_id uuid DEFAULT NULL, sort_by text DEFAULT 'likes',
    page_limit int DEFAULT 20, page_offset int DEFAULT 0, friends_only boolean DEFAULT false)
RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT * FROM fetch_group_discussion_feeds_by_engagement_v2(viewer_user_id, sort_by, page_limit, page_offset, friends_only, NULL) $$;

CREATE FUNCTION fetch_own_user_feeds_v1(target_user_id uuid DEFAULT NULL) RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT (jsonb_populate_record(NULL::feed_row_basic, to_jsonb(r))).* FROM feed_rows(NULL, author => target_user_id) r ORDER BY r.created_at DESC $$;

-- another user's feeds: none when blocked, or when the profile is private and the viewer no friend
CREATE FUNCTION fetch_user_feeds_optimized_v3(target_user_id uuid DEFAULT NULL, viewer_user_id uuid DEFAULT NULL)
RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT (jsonb_populate_record(NULL::feed_row_basic, to_jsonb(r))).* FROM feed_rows(viewer_user_id, author => target_user_id) r JOIN profile p ON p.id = target_user_id
    WHERE p.is_public OR target_user_id = viewer_user_id OR are_friends(viewer_user_id, target_user_id)
    ORDER BY r.created_at DESC $$;

CREATE FUNCTION fetch_feeds_by_topic_with_group_filter(topic_name text DEFAULT NULL, limit_count int DEFAULT 20, offset_count int DEFAULT 0,
    group_ids uuid[] DEFAULT NULL) RETURNS SETOF feed_row_basic LANGUAGE sql STABLE AS $$
    SELECT (jsonb_populate_record(NULL::feed_row_basic, to_jsonb(r))).* FROM feed_rows(NULL, 'journal', group_ids, topic => topic_name) r ORDER BY r.created_at DESC LIMIT limit_count OFFSET offset_count $$;

CREATE FUNCTION get_recent_topics_with_group_filter(topics_limit int DEFAULT 20, topics_offset int DEFAULT 0, group_ids uuid[] DEFAULT NULL)
RETURNS TABLE (topic text, last_used_at timestamptz) LANGUAGE sql STABLE AS $$
    SELECT j.topic, max(f.created_at) FROM feed f JOIN journal j ON j.id = f.journal_id
    WHERE j.topic IS NOT NULL AND j.topic <> ''
        AND (group_ids IS NULL OR EXISTS (SELECT 1 FROM feed_group fg WHERE fg.feed_id = f.id AND fg.group_id = ANY(group_ids)))
    GROUP BY j.topic ORDER BY 2 DESC LIMIT topics_limit OFFSET topics_offset $$;

CREATE FUNCTION get_recent_active_topics(topic_limit int DEFAULT 10) RETURNS TABLE (topic text, usage_count bigint) LANGUAGE sql STABLE AS $$
    SELECT s.topic, s.usage_count FROM journal_topic_stats s ORDER BY s.last_used_at DESC LIMIT topic_limit $$;

CREATE FUNCTION get_topic_suggestions(prefix text DEFAULT '', limit_count int DEFAULT 10) RETURNS TABLE (topic text, usage_count bigint) LANGUAGE sql STABLE AS $$
    SELECT s.topic, s.usage_count FROM journal_topic_stats s WHERE s.topic ILIKE replace(replace(prefix, '%', '\%'), '_', '\_') || '%'
    ORDER BY s.usage_count DESC, s.topic LIMIT limit_count $$;

CREATE FUNCTION increment_topic_usage(topic_name text) RETURNS void LANGUAGE sql AS $$
    INSERT INTO journal_topic_stats (topic, usage_count) VALUES (topic_name, 1)
    ON CONFLICT (topic) DO UPDATE SET usage_count = journal_topic_stats.usage_count + 1, last_used_at = now() $$;

CREATE FUNCTION increment_feed_view_count_async(feed_id_param uuid) RETURNS void LANGUAGE sql AS $$
    UPDATE feed SET view_count = view_count + 1 WHERE id = feed_id_param $$;
-- a like (delta 1) or an unlike (delta -1) in one statement, never below 0
CREATE FUNCTION change_feed_like_count(feed_id_param uuid, delta int) RETURNS void LANGUAGE sql AS $$
    UPDATE feed SET like_count = GREATEST(0, like_count + delta) WHERE id = feed_id_param $$;

-- ---------- chat ----------
-- the user's active chats, most recently updated first, with the last message and the other members
CREATE FUNCTION fetch_chat_list(p_user_id uuid) RETURNS TABLE (
    chat_id uuid, chat_created_at timestamptz, chat_type text, chat_name text, chat_created_by_user_id uuid, chat_is_active boolean,
    chat_updated_at timestamptz, last_message_id uuid, last_message_content jsonb, last_message_type text, last_message_created_at timestamptz,
    last_message_user_id uuid, last_message_sender_username text, last_message_sender_avatar_url text, user_unread boolean, other_members_data jsonb)
LANGUAGE sql STABLE AS $$
    SELECT c.id, c.created_at, c.type, c.name, c.created_by_user_id, c.is_active, c.updated_at,
        lm.id, lm.content, lm.type, lm.created_at, lm.user_id, lp.username, lp.avatar_url, me.unread,
        (SELECT coalesce(jsonb_agg(jsonb_build_object('user_id', o.user_id, 'username', op.username, 'avatar_url', op.avatar_url,
            'role', o.role, 'status', o.status)), '[]') FROM chat_member o JOIN profile op ON op.id = o.user_id
            WHERE o.chat_id = c.id AND o.user_id <> p_user_id)
    FROM chat_member me JOIN chat c ON c.id = me.chat_id
        LEFT JOIN LATERAL (SELECT * FROM message m WHERE m.chat_id = c.id ORDER BY m.created_at DESC LIMIT 1) lm ON true
        LEFT JOIN profile lp ON lp.id = lm.user_id
    WHERE me.user_id = p_user_id AND me.status = 'active' AND c.is_active
    ORDER BY coalesce(lm.created_at, c.updated_at) DESC $$;

-- ---------- cards ----------
CREATE FUNCTION hamming_distance(a text, b text) RETURNS int LANGUAGE sql IMMUTABLE AS $$
    SELECT coalesce(sum(bit_count((get_byte(decode(a, 'hex'), i) # get_byte(decode(b, 'hex'), i))::bit(8))), 0)::int
        + abs(length(a) - length(b)) * 4
    FROM generate_series(0, least(length(a), length(b)) / 2 - 1) i $$;

-- the group of a card: its own, its series', or one of its artists'
CREATE FUNCTION card_group(c card) RETURNS uuid LANGUAGE sql STABLE AS $$
    SELECT coalesce(c.group_id, (SELECT s.group_id FROM series s WHERE s.id = c.series_id),
        (SELECT a.group_id FROM card_artist ca JOIN artist a ON a.id = ca.artist_id WHERE ca.card_id = c.id AND a.group_id IS NOT NULL LIMIT 1)) $$;

CREATE FUNCTION card_visible(c card, viewer text) RETURNS boolean LANGUAGE sql STABLE AS $$
    SELECT c.verified OR c.status = 'verified' OR (viewer IS NOT NULL AND viewer <> '' AND c.uploader_id::text = viewer) $$;

CREATE FUNCTION card_matches(c card, card_types text[], artist_ids text[]) RETURNS boolean LANGUAGE sql STABLE AS $$
    SELECT (card_types IS NULL OR cardinality(card_types) = 0 OR c.type = ANY(card_types))
        AND (artist_ids IS NULL OR cardinality(artist_ids) = 0
             OR EXISTS (SELECT 1 FROM card_artist ca WHERE ca.card_id = c.id AND ca.artist_id::text = ANY(artist_ids))) $$;

CREATE TYPE series_card AS (id uuid, name text, type text, media_urls text[], verified boolean, series_id uuid, uploader_id uuid, status text, artists jsonb);

CREATE FUNCTION cards_of(scope text, scope_id uuid, p_user_id text, p_limit int, p_offset int, p_card_types text[], p_artist_ids text[])
RETURNS SETOF series_card LANGUAGE sql STABLE AS $$
    SELECT c.id, c.name, c.type, c.media_urls, c.verified, c.series_id, c.uploader_id, c.status,
        (SELECT coalesce(jsonb_agg(jsonb_build_object('id', a.id, 'name', a.name, 'avatar_url', a.avatar_url) ORDER BY a.name), '[]')
         FROM card_artist ca JOIN artist a ON a.id = ca.artist_id WHERE ca.card_id = c.id) FROM card c
    WHERE card_visible(c, p_user_id) AND card_matches(c, p_card_types, p_artist_ids)
        AND CASE scope WHEN 'series' THEN c.series_id = scope_id
                       WHEN 'group' THEN card_group(c) = scope_id
                       ELSE EXISTS (SELECT 1 FROM card_artist ca WHERE ca.card_id = c.id AND ca.artist_id = scope_id) END
    ORDER BY c.created_at DESC, c.id LIMIT p_limit OFFSET p_offset $$;

CREATE FUNCTION get_series_cards(p_series_id uuid, p_user_id text DEFAULT '', p_limit int DEFAULT 12, p_offset int DEFAULT 0,
    p_card_types text[] DEFAULT NULL, p_artist_ids text[] DEFAULT NULL) RETURNS SETOF series_card LANGUAGE sql STABLE AS $$
    SELECT * FROM cards_of('series', p_series_id, p_user_id, p_limit, p_offset, p_card_types, p_artist_ids) $$;
CREATE FUNCTION get_group_cards(p_group_id uuid, p_user_id text DEFAULT '', p_limit int DEFAULT 12, p_offset int DEFAULT 0,
    p_card_types text[] DEFAULT NULL, p_artist_ids text[] DEFAULT NULL) RETURNS SETOF series_card LANGUAGE sql STABLE AS $$
    SELECT * FROM cards_of('group', p_group_id, p_user_id, p_limit, p_offset, p_card_types, p_artist_ids) $$;
CREATE FUNCTION get_artist_cards(p_artist_id uuid, p_user_id text DEFAULT '', p_limit int DEFAULT 12, p_offset int DEFAULT 0,
    p_card_types text[] DEFAULT NULL, p_artist_ids text[] DEFAULT NULL) RETURNS SETOF series_card LANGUAGE sql STABLE AS $$
    SELECT * FROM cards_of('artist', p_artist_id, p_user_id, p_limit, p_offset, p_card_types, p_artist_ids) $$;

CREATE TYPE card_rpc_row AS (id uuid, name text, tags text[], media_urls text[], verified boolean, album_id uuid, series_id uuid, type text,
    created_at timestamptz, uploader_id uuid, updated_at timestamptz, artist_ids uuid[], artist_names text[], artist_avatar_urls text[], status text);

-- artists with an avatar first: the app decodes the avatars as strings, paired with the first ids by position
CREATE FUNCTION card_rpc(c card) RETURNS card_rpc_row LANGUAGE sql STABLE AS $$
    SELECT c.id, c.name, c.tags, c.media_urls, c.verified, c.album_id, c.series_id, c.type, c.created_at, c.uploader_id, c.updated_at,
        coalesce(array_agg(a.id ORDER BY a.avatar_url IS NULL, a.name) FILTER (WHERE a.id IS NOT NULL), '{}'),
        coalesce(array_agg(a.name ORDER BY a.avatar_url IS NULL, a.name) FILTER (WHERE a.id IS NOT NULL), '{}'),
        coalesce(array_agg(a.avatar_url ORDER BY a.avatar_url IS NULL, a.name) FILTER (WHERE a.avatar_url IS NOT NULL), '{}'), c.status
    FROM card_artist ca JOIN artist a ON a.id = ca.artist_id WHERE ca.card_id = c.id $$;

CREATE FUNCTION fetch_cards_for_series_v3(p_series_id uuid, p_offset int DEFAULT 0, p_limit int DEFAULT 12,
    p_card_types text[] DEFAULT NULL, p_artist_ids text[] DEFAULT NULL) RETURNS SETOF card_rpc_row LANGUAGE sql STABLE AS $$
    SELECT (card_rpc(c)).* FROM card c WHERE c.series_id = p_series_id AND card_visible(c, NULL) AND card_matches(c, p_card_types, p_artist_ids)
    ORDER BY c.created_at DESC, c.id LIMIT p_limit OFFSET p_offset $$;
CREATE FUNCTION fetch_cards_for_group_v3(p_group_id uuid, p_offset int DEFAULT 0, p_limit int DEFAULT 12,
    p_card_types text[] DEFAULT NULL, p_artist_ids text[] DEFAULT NULL) RETURNS SETOF card_rpc_row LANGUAGE sql STABLE AS $$
    SELECT (card_rpc(c)).* FROM card c WHERE card_group(c) = p_group_id AND card_visible(c, NULL) AND card_matches(c, p_card_types, p_artist_ids)
    ORDER BY c.created_at DESC, c.id LIMIT p_limit OFFSET p_offset $$;
CREATE FUNCTION fetch_cards_for_artist_v3(p_artist_id uuid, p_offset int DEFAULT 0, p_limit int DEFAULT 12,
    p_card_types text[] DEFAULT NULL, p_artist_ids text[] DEFAULT NULL) RETURNS SETOF card_rpc_row LANGUAGE sql STABLE AS $$
    SELECT (card_rpc(c)).* FROM card c WHERE EXISTS (SELECT 1 FROM card_artist ca WHERE ca.card_id = c.id AND ca.artist_id = p_artist_id)
        AND card_visible(c, NULL) AND card_matches(c, p_card_types, p_artist_ids)
    ORDER BY c.created_at DESC, c.id LIMIT p_limit OFFSET p_offset $$;

-- cards sharing an artist or the series with p_card_id, those the user has not collected first
CREATE FUNCTION fetch_recommended_cards_for_card(p_card_id uuid, p_user_id uuid DEFAULT NULL, p_limit int DEFAULT 10)
RETURNS SETOF card_rpc_row LANGUAGE sql STABLE AS $$
    SELECT (card_rpc(c)).* FROM card c, card src
    WHERE src.id = p_card_id AND c.id <> src.id AND card_visible(c, p_user_id::text)
        AND (c.series_id = src.series_id OR EXISTS (SELECT 1 FROM card_artist a JOIN card_artist b ON b.artist_id = a.artist_id
                                                   WHERE a.card_id = src.id AND b.card_id = c.id))
    ORDER BY EXISTS (SELECT 1 FROM collection co WHERE co.card_id = c.id AND co.user_id = p_user_id),
        EXISTS (SELECT 1 FROM card_artist a JOIN card_artist b ON b.artist_id = a.artist_id WHERE a.card_id = src.id AND b.card_id = c.id) DESC,
        c.created_at DESC
    LIMIT p_limit $$;

CREATE FUNCTION fetch_random_cards("limitCount" int DEFAULT NULL, p_limit int DEFAULT NULL) RETURNS SETOF card LANGUAGE sql VOLATILE AS $$
    SELECT * FROM card c WHERE card_visible(c, NULL) ORDER BY random() LIMIT coalesce("limitCount", p_limit, 12) $$;

-- price statistics of a card from what collectors paid for it
CREATE FUNCTION fetch_card_price_info(p_card_id uuid) RETURNS jsonb LANGUAGE sql STABLE AS $$
    SELECT jsonb_build_object('card_id', c.id, 'card_name', c.name,
        'average_price', (SELECT avg(acquisition_price) FROM collection WHERE card_id = c.id AND acquisition_price IS NOT NULL),
        'lowest_price', (SELECT min(acquisition_price) FROM collection WHERE card_id = c.id),
        'highest_price', (SELECT max(acquisition_price) FROM collection WHERE card_id = c.id),
        'price_count', (SELECT count(acquisition_price) FROM collection WHERE card_id = c.id),
        'stores', '[]'::jsonb)
    FROM card c WHERE c.id = p_card_id $$;

CREATE FUNCTION search_cards_fulltext(search_query text, result_offset int DEFAULT 0, result_limit int DEFAULT 20)
RETURNS TABLE (card_data jsonb, relevance_score double precision) LANGUAGE sql STABLE AS $$
    SELECT jsonb_build_object('id', c.id, 'name', c.name, 'type', c.type, 'tags', c.tags, 'media_urls', c.media_urls, 'verified', c.verified,
            'status', c.status, 'created_at', c.created_at, 'series_id', c.series_id, 'uploader_id', c.uploader_id, 'series_name', s.name,
            'group_id', g.id, 'group_name', g.name,
            'artist_names', (SELECT coalesce(jsonb_agg(a.name ORDER BY a.name), '[]') FROM card_artist ca JOIN artist a ON a.id = ca.artist_id WHERE ca.card_id = c.id),
            'artists', (SELECT coalesce(jsonb_agg(jsonb_build_object('id', a.id, 'name', a.name, 'avatar_url', a.avatar_url) ORDER BY a.name), '[]')
                        FROM card_artist ca JOIN artist a ON a.id = ca.artist_id WHERE ca.card_id = c.id)),
        x.score
    FROM card c LEFT JOIN series s ON s.id = c.series_id LEFT JOIN "group" g ON g.id = card_group(c),
        LATERAL (SELECT (CASE WHEN c.name ILIKE '%' || search_query || '%' THEN 3 ELSE 0 END
                       + CASE WHEN s.name ILIKE '%' || search_query || '%' THEN 2 ELSE 0 END
                       + CASE WHEN g.name ILIKE '%' || search_query || '%' THEN 2 ELSE 0 END
                       + CASE WHEN array_to_string(c.tags, ' ') ILIKE '%' || search_query || '%' THEN 1 ELSE 0 END
                       + (SELECT count(*) FROM card_artist ca JOIN artist a ON a.id = ca.artist_id
                          WHERE ca.card_id = c.id AND a.name ILIKE '%' || search_query || '%') * 2)::double precision AS score) x
    WHERE card_visible(c, NULL) AND x.score > 0
    ORDER BY x.score DESC, c.created_at DESC, c.id OFFSET result_offset LIMIT result_limit $$;

-- cards whose image_hash is nearest (Hamming distance of the hex perceptual hashes) to query_hash, best first
CREATE FUNCTION find_best_matched_cards_with_group(query_hash text, filter_group_id uuid DEFAULT NULL, limit_count int DEFAULT 20)
RETURNS TABLE (id uuid) LANGUAGE sql STABLE AS $$
    SELECT c.id FROM card c WHERE c.image_hash IS NOT NULL AND card_visible(c, NULL) AND (filter_group_id IS NULL OR card_group(c) = filter_group_id)
    ORDER BY hamming_distance(c.image_hash, query_hash), c.id LIMIT limit_count $$;
CREATE FUNCTION find_best_matched_cards_without_group(query_hash text, limit_count int DEFAULT 20) RETURNS TABLE (id uuid) LANGUAGE sql STABLE AS $$
    SELECT * FROM find_best_matched_cards_with_group(query_hash, NULL, limit_count) $$;

CREATE FUNCTION get_user_card_stats(p_user_id uuid) RETURNS jsonb LANGUAGE sql STABLE AS $$
    SELECT jsonb_build_object(
        'card_uploaded_count', (SELECT count(*) FROM card WHERE uploader_id = p_user_id),
        'card_collected_count', (SELECT count(*) FROM collection WHERE user_id = p_user_id),
        'card_wishlist_count', (SELECT count(*) FROM wishlist WHERE user_id = p_user_id),
        'collection_album_count', (SELECT count(*) FROM collection_album WHERE user_id = p_user_id)) $$;

-- groups and series for the collection tab; p_filter_type all_content | followed_only | specific_group (p_group_ids: ids joined by commas)
CREATE FUNCTION fetch_collection_data_v2(p_filter_type text DEFAULT 'all_content', p_group_ids text DEFAULT NULL, p_user_id uuid DEFAULT NULL)
RETURNS jsonb LANGUAGE sql STABLE AS $$
    WITH g AS (
        SELECT * FROM "group" g WHERE g.verified AND CASE p_filter_type
            WHEN 'followed_only' THEN g.id IN (SELECT group_id FROM user_follows_group WHERE user_id = p_user_id)
                OR g.id::text = ANY(string_to_array(replace(coalesce(p_group_ids, ''), ' ', ''), ','))
            WHEN 'specific_group' THEN g.id::text = ANY(string_to_array(replace(coalesce(p_group_ids, ''), ' ', ''), ','))
            ELSE true END),
    s AS (
        SELECT s.*, (SELECT count(*) FROM card c WHERE c.series_id = s.id AND card_visible(c, p_user_id::text)) AS card_count
        FROM series s WHERE s.group_id IN (SELECT id FROM g) AND (s.verified OR s.uploader_id = p_user_id))
    SELECT jsonb_build_object(
        'groups', (SELECT coalesce(jsonb_agg(jsonb_build_object('id', id, 'name', name, 'avatar_url', avatar_url, 'verified', verified, 'tags', tags,
                    'fandom', fandom, 'priority', priority, 'debut_date', debut_date, 'company', company) ORDER BY priority DESC, name), '[]') FROM g),
        'series', (SELECT coalesce(jsonb_agg(jsonb_build_object('id', id, 'name', name, 'group_id', group_id, 'verified', verified, 'avatar_url', avatar_url,
                    'release_date', release_date, 'uploader_id', uploader_id, 'created_at', created_at, 'updated_at', updated_at, 'tags', tags,
                    'status', status, 'card_count', card_count) ORDER BY release_date DESC NULLS LAST, name), '[]') FROM s),
        'filter_type', p_filter_type,
        'group_count', (SELECT count(*) FROM g),
        'series_count', (SELECT count(*) FROM s)) $$;

-- ---------- calendar ----------
CREATE TYPE calendar_row AS (
    id uuid, item_type text, title text, description text, started_at timestamptz, ended_at timestamptz, location text, contact text,
    type text, event_type text, status text, media_url text, user_id uuid, creator_username text, creator_avatar_url text, is_verified boolean,
    like_count bigint, comment_count bigint, participant_count bigint, group_id uuid, group_name text, group_icon_url text,
    group_ids uuid[], group_names text[], trending_score double precision, created_at timestamptz, updated_at timestamptz);

-- events and activities as one list
CREATE FUNCTION calendar_rows() RETURNS SETOF calendar_row LANGUAGE sql STABLE AS $$
    SELECT e.id, 'event', e.title, e.description, e.started_at, e.ended_at, e.location, NULL::text, e.type, e.type, e.status, e.media_url,
        e.user_id, p.username, p.avatar_url, e.is_verified,
        (SELECT count(*) FROM event_like l WHERE l.event_id = e.id), (SELECT count(*) FROM event_comment c WHERE c.event_id = e.id),
        (SELECT count(*) FROM has_joined_event j WHERE j.event_id = e.id), g.ids[1], g.names[1], g.icon, g.ids, g.names, NULL::double precision, e.created_at, e.updated_at
    FROM event e JOIN profile p ON p.id = e.user_id,
        LATERAL (SELECT coalesce(array_agg(gr.id ORDER BY gr.name), '{}') ids, coalesce(array_agg(gr.name ORDER BY gr.name), '{}') names,
                 (array_agg(coalesce(gr.icon_url, gr.avatar_url) ORDER BY gr.name))[1] icon
                 FROM event_group eg JOIN "group" gr ON gr.id = eg.group_id WHERE eg.event_id = e.id) g
    UNION ALL
    SELECT a.id, 'activity', a.title, a.description, a.started_at, a.ended_at, a.location, a.contact, a.type, a.type, NULL::text, a.media_url,
        a.user_id, p.username, p.avatar_url, a.is_verified,
        (SELECT count(*) FROM activity_like l WHERE l.activity_id = a.id), (SELECT count(*) FROM activity_comment c WHERE c.activity_id = a.id),
        (SELECT count(*) FROM has_joined_activity j WHERE j.activity_id = a.id), g.ids[1], g.names[1], g.icon, g.ids, g.names, NULL::double precision, a.created_at, a.created_at
    FROM activity a JOIN profile p ON p.id = a.user_id,
        LATERAL (SELECT coalesce(array_agg(gr.id ORDER BY gr.name), '{}') ids, coalesce(array_agg(gr.name ORDER BY gr.name), '{}') names,
                 (array_agg(coalesce(gr.icon_url, gr.avatar_url) ORDER BY gr.name))[1] icon
                 FROM activity_group ag JOIN "group" gr ON gr.id = ag.group_id WHERE ag.activity_id = a.id) g $$;

-- items of one kind overlapping [start_date, end_date], in the given groups (all when null)
CREATE FUNCTION calendar_range(kind text, start_date date, end_date date, group_ids uuid[]) RETURNS SETOF calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM calendar_rows() r WHERE r.item_type = kind
        AND r.started_at < (end_date + 1)::timestamptz AND coalesce(r.ended_at, r.started_at) >= start_date::timestamptz
        AND (calendar_range.group_ids IS NULL OR r.group_ids && calendar_range.group_ids)
    ORDER BY r.started_at $$;
CREATE FUNCTION get_calendar_events_optimized(start_date date, end_date date, group_ids uuid[] DEFAULT NULL) RETURNS SETOF calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM calendar_range('event', start_date, end_date, group_ids) $$;
CREATE FUNCTION get_calendar_activities_optimized(start_date date, end_date date, group_ids uuid[] DEFAULT NULL) RETURNS SETOF calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM calendar_range('activity', start_date, end_date, group_ids) $$;

-- hosted by user_id_param, and/or the listed ones (those a user joined)
CREATE FUNCTION get_calendar_events_unfiltered(user_id_param uuid DEFAULT NULL, joined_event_ids uuid[] DEFAULT NULL) RETURNS SETOF calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM calendar_rows() r WHERE r.item_type = 'event' AND (r.user_id = user_id_param OR r.id = ANY(joined_event_ids)) ORDER BY r.started_at DESC $$;
CREATE FUNCTION get_calendar_activities_unfiltered(user_id_param uuid DEFAULT NULL, joined_activity_ids uuid[] DEFAULT NULL) RETURNS SETOF calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM calendar_rows() r WHERE r.item_type = 'activity' AND (r.user_id = user_id_param OR r.id = ANY(joined_activity_ids)) ORDER BY r.started_at DESC $$;

-- trending items (EnhancedCalendarItem): type is event|activity, event_type its label
CREATE TYPE trending_calendar_row AS (id uuid, title text, description text, media_url text, started_at timestamptz, ended_at timestamptz,
    location text, type text, event_type text, like_count bigint, comment_count bigint, participant_count bigint, is_verified boolean,
    is_joined boolean, is_creator boolean, trending_score double precision, group_names text[], created_at timestamptz);

-- items created or starting since since_date, by likes, comments and participants; optionally matching a search and/or in groups
CREATE FUNCTION trending_calendar(since_date timestamptz, item_limit int, search text, only_groups uuid[]) RETURNS SETOF trending_calendar_row LANGUAGE sql STABLE AS $$
    SELECT r.id, r.title, r.description, r.media_url, r.started_at, r.ended_at, r.location, r.item_type, r.event_type, r.like_count,
        r.comment_count, r.participant_count, r.is_verified, NULL::boolean, NULL::boolean,
        (r.like_count * 2 + r.comment_count * 3 + r.participant_count * 4)::double precision AS score, r.group_names, r.created_at
    FROM calendar_rows() r
    WHERE (since_date IS NULL OR r.created_at >= since_date OR r.started_at >= since_date)
        AND (search IS NULL OR concat_ws(' ', r.title, r.description, r.location, array_to_string(r.group_names, ' ')) ILIKE '%' || search || '%')
        AND (only_groups IS NULL OR r.group_ids && only_groups)
    ORDER BY score DESC, r.started_at DESC LIMIT item_limit $$;
CREATE FUNCTION get_trending_calendar_items(since_date timestamptz DEFAULT NULL, item_limit int DEFAULT 20) RETURNS SETOF trending_calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM trending_calendar(since_date, item_limit, NULL, NULL) $$;
CREATE FUNCTION get_trending_calendar_items_filtered(since_date timestamptz DEFAULT NULL, item_limit int DEFAULT 20, group_ids uuid[] DEFAULT NULL)
RETURNS SETOF trending_calendar_row LANGUAGE sql STABLE AS $$ SELECT * FROM trending_calendar(since_date, item_limit, NULL, group_ids) $$;
CREATE FUNCTION search_trending_calendar_items(search_query text, since_date timestamptz DEFAULT NULL, item_limit int DEFAULT 20)
RETURNS SETOF trending_calendar_row LANGUAGE sql STABLE AS $$ SELECT * FROM trending_calendar(since_date, item_limit, search_query, NULL) $$;
CREATE FUNCTION search_trending_calendar_items_filtered(search_query text, since_date timestamptz DEFAULT NULL, item_limit int DEFAULT 20,
    group_ids uuid[] DEFAULT NULL) RETURNS SETOF trending_calendar_row LANGUAGE sql STABLE AS $$
    SELECT * FROM trending_calendar(since_date, item_limit, search_query, group_ids) $$;

-- events and activities whose title, description, location or groups hold the query's words: relevance is the share of words
-- found (the title counting double), recency the nearness of the start; best total first
CREATE FUNCTION search_events_activities_fuzzy(search_query text, max_results int DEFAULT 50) RETURNS TABLE (
    id uuid, title text, description text, started_at timestamptz, ended_at timestamptz, location text, media_url text, item_type text,
    like_count bigint, comment_count bigint, participant_count bigint, group_names text[], event_type text,
    relevance_score double precision, recency_score double precision, total_score double precision) LANGUAGE sql STABLE AS $$
    SELECT r.id, r.title, r.description, r.started_at, coalesce(r.ended_at, r.started_at), r.location, r.media_url, r.item_type,
        r.like_count, r.comment_count, r.participant_count, r.group_names, r.event_type, x.rel, x.rec, x.rel * 0.8 + x.rec * 0.2
    FROM calendar_rows() r,
        LATERAL (SELECT avg(CASE WHEN r.title ILIKE '%' || w || '%' THEN 1.0
                                 WHEN concat_ws(' ', r.description, r.location, array_to_string(r.group_names, ' ')) ILIKE '%' || w || '%' THEN 0.5
                                 ELSE 0 END)::double precision AS rel,
                        (1 / (1 + abs(extract(epoch FROM r.started_at - now())) / 86400 / 30))::double precision AS rec
                 FROM unnest(regexp_split_to_array(trim(search_query), '\s+')) w) x
    WHERE x.rel > 0
    ORDER BY x.rel * 0.8 + x.rec * 0.2 DESC LIMIT max_results $$;

-- ---------- link previews ----------
CREATE FUNCTION get_link_metadata(p_url text) RETURNS TABLE (url text, title text, description text, image_url text, icon_url text,
    site_name text, resolved_url text, is_cached boolean, is_stale boolean) LANGUAGE sql STABLE AS $$
    SELECT m.url, m.title, m.description, m.image_url, m.icon_url, m.site_name, m.resolved_url, true, m.updated_at < now() - interval '7 days'
    FROM link_metadata m WHERE m.url = p_url $$;
CREATE FUNCTION store_link_metadata(p_url text, p_title text DEFAULT NULL, p_description text DEFAULT NULL, p_image_url text DEFAULT NULL,
    p_icon_url text DEFAULT NULL, p_site_name text DEFAULT NULL, p_resolved_url text DEFAULT NULL) RETURNS void LANGUAGE sql AS $$
    INSERT INTO link_metadata (url, title, description, image_url, icon_url, site_name, resolved_url)
    VALUES (p_url, p_title, p_description, p_image_url, p_icon_url, p_site_name, p_resolved_url)
    ON CONFLICT (url) DO UPDATE SET title = EXCLUDED.title, description = EXCLUDED.description, image_url = EXCLUDED.image_url,
        icon_url = EXCLUDED.icon_url, site_name = EXCLUDED.site_name, resolved_url = EXCLUDED.resolved_url, updated_at = now() $$;
