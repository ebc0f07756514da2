-- The start command's data set (README): a few users, groups, series, artists, cards, feeds, chats and events,
-- loaded into the Supabase stand-in's fresh database before MainActivity starts. Sign in as mina, jun or sora
-- (the host's "signin NAME" step answers Google's sign-in with an ID token for NAME).
INSERT INTO auth.users (id, provider, provider_id, email, raw_user_meta_data) VALUES
  ('00000000-0000-4000-8000-000000000001', 'google', 'mina', 'mina@example.com', '{"name":"mina"}'),
  ('00000000-0000-4000-8000-000000000002', 'google', 'jun', 'jun@example.com', '{"name":"jun"}'),
  ('00000000-0000-4000-8000-000000000003', 'google', 'sora', 'sora@example.com', '{"name":"sora"}');
UPDATE profile SET is_onboarded = true, bio = 'Collecting since 2019', fandom = 'Aurora', fandoms = '{Aurora}', tags = '{photocards}'
  WHERE id = '00000000-0000-4000-8000-000000000001';
UPDATE profile SET is_onboarded = true, bio = 'Concert goer', fandom = 'Nova', fandoms = '{Nova}' WHERE id = '00000000-0000-4000-8000-000000000002';
UPDATE profile SET is_onboarded = false, is_public = false WHERE id = '00000000-0000-4000-8000-000000000003';

INSERT INTO "group" (id, name, verified, fandom, priority, debut_date, company) VALUES
  ('10000000-0000-4000-8000-000000000001', 'Aurora', true, 'Aurora', 10, '2019-03-01', 'North Light'),
  ('10000000-0000-4000-8000-000000000002', 'Nova', true, 'Nova', 5, '2021-08-15', 'Star Works');
INSERT INTO user_follows_group (user_id, group_id) VALUES
  ('00000000-0000-4000-8000-000000000001', '10000000-0000-4000-8000-000000000001');
INSERT INTO artist (id, name, verified, group_id, birthday) VALUES
  ('20000000-0000-4000-8000-000000000001', 'Hana', true, '10000000-0000-4000-8000-000000000001', '2000-04-02'),
  ('20000000-0000-4000-8000-000000000002', 'Yuri', true, '10000000-0000-4000-8000-000000000001', '2001-09-12'),
  ('20000000-0000-4000-8000-000000000003', 'Kai', true, '10000000-0000-4000-8000-000000000002', '1999-12-30');
INSERT INTO series (id, name, group_id, verified, status, release_date) VALUES
  ('30000000-0000-4000-8000-000000000001', 'Dawn Album', '10000000-0000-4000-8000-000000000001', true, 'verified', '2024-05-10'),
  ('30000000-0000-4000-8000-000000000002', 'Orbit Tour', '10000000-0000-4000-8000-000000000002', true, 'verified', '2025-01-20');
INSERT INTO card (id, name, type, media_urls, verified, status, series_id, group_id, uploader_id) VALUES
  ('40000000-0000-4000-8000-000000000001', 'Hana Dawn A', '專輯卡', '{}', true, 'verified', '30000000-0000-4000-8000-000000000001', '10000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000001'),
  ('40000000-0000-4000-8000-000000000002', 'Yuri Dawn B', '幸運卡', '{}', true, 'verified', '30000000-0000-4000-8000-000000000001', '10000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002'),
  ('40000000-0000-4000-8000-000000000003', 'Kai Orbit', '特典卡', '{}', true, 'verified', '30000000-0000-4000-8000-000000000002', '10000000-0000-4000-8000-000000000002', '00000000-0000-4000-8000-000000000002');
INSERT INTO card_artist (card_id, artist_id) VALUES
  ('40000000-0000-4000-8000-000000000001', '20000000-0000-4000-8000-000000000001'),
  ('40000000-0000-4000-8000-000000000002', '20000000-0000-4000-8000-000000000002'),
  ('40000000-0000-4000-8000-000000000003', '20000000-0000-4000-8000-000000000003');
INSERT INTO collection (user_id, card_id, acquisition_price) VALUES
  ('00000000-0000-4000-8000-000000000002', '40000000-0000-4000-8000-000000000001', 350);

INSERT INTO journal (id, user_id, caption, media_url, topic) VALUES
  ('50000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002', 'Front row at the Orbit show', 'http://127.0.0.1:54322/files/orbit-front-row.jpg', 'concert');
INSERT INTO discussion (id, user_id, title, content) VALUES
  ('51000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000001', 'Which Dawn card is your favourite?', 'Mine is Hana A, the lighting is perfect.');
INSERT INTO feed (id, user_id, type, like_count, comment_count, journal_id, discussion_id, created_at) VALUES
  ('52000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002', 'journal', 3, 0, '50000000-0000-4000-8000-000000000001', NULL, now() - interval '2 hours'),
  ('52000000-0000-4000-8000-000000000002', '00000000-0000-4000-8000-000000000001', 'discussion', 5, 1, NULL, '51000000-0000-4000-8000-000000000001', now() - interval '1 hour');
INSERT INTO feed_group (feed_id, group_id) VALUES
  ('52000000-0000-4000-8000-000000000001', '10000000-0000-4000-8000-000000000002'),
  ('52000000-0000-4000-8000-000000000002', '10000000-0000-4000-8000-000000000001');
INSERT INTO news (url, media_url) VALUES ('https://app.example/feed', 'http://127.0.0.1:54322/files/orbit-front-row.jpg');

INSERT INTO friendship (user_id, friend_id, status) VALUES
  ('00000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002', 'accepted');
INSERT INTO chat (id, type, created_by_user_id) VALUES
  ('60000000-0000-4000-8000-000000000001', 'user', '00000000-0000-4000-8000-000000000001');
INSERT INTO chat_member (chat_id, user_id) VALUES
  ('60000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000001'),
  ('60000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002');
INSERT INTO message (chat_id, user_id, content, type) VALUES
  ('60000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002', '{"text":"See you at the show!"}', 'text');

INSERT INTO event (id, user_id, title, description, started_at, ended_at, location, type, is_verified, status) VALUES
  ('70000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000002', 'Aurora fan meeting', 'Meet and greet', date_trunc('day', now()) + interval '3 days 10 hours', date_trunc('day', now()) + interval '3 days 12 hours', 'Taipei Arena', '【 生日 】🎂 ', true, 'verified');
INSERT INTO event (id, user_id, title, description, started_at, ended_at, location, type, is_verified, status) VALUES
  ('70000000-0000-4000-8000-000000000002', '00000000-0000-4000-8000-000000000002', 'Nova showcase', 'Live stage', date_trunc('day', now()) + interval '4 days 19 hours', date_trunc('day', now()) + interval '4 days 21 hours', 'Kaohsiung Arena', '【 演唱會 】🎤 ', true, 'verified');
INSERT INTO event_group (event_id, group_id) VALUES ('70000000-0000-4000-8000-000000000001', '10000000-0000-4000-8000-000000000001'),
  ('70000000-0000-4000-8000-000000000002', '10000000-0000-4000-8000-000000000002');
INSERT INTO activity (id, user_id, title, description, started_at, ended_at, location, contact, type, is_verified) VALUES
  ('71000000-0000-4000-8000-000000000001', '00000000-0000-4000-8000-000000000001', 'Card trade meetup', 'Bring your doubles', date_trunc('day', now()) + interval '5 days 14 hours', date_trunc('day', now()) + interval '5 days 17 hours', 'Ximending', '@mina', '交換', true);
INSERT INTO activity_group (activity_id, group_id) VALUES ('71000000-0000-4000-8000-000000000001', '10000000-0000-4000-8000-000000000001');
INSERT INTO notification (user_id, title, body, action_url) VALUES
  ('00000000-0000-4000-8000-000000000001', 'New comment', 'jun commented on your discussion', 'zalrivel://feed/52000000-0000-4000-8000-000000000002');
