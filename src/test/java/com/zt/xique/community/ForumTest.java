/*
 * Robolectric tests of the forum screens. They cover writing a note with a picture, viewing the
 * picture, liking, commenting, replying and deleting. They also cover the recommended and my-notes
 * tabs, paging that restarts from the first page, and refusals for logged-out or repeated actions.
 * Tests seed the Store directly through note(...), find the written note with newest(), and reach
 * tab lists with page(...). Screens are built from intents that earlier screens started. Results
 * are handed back with receiveResult, and the main looper is idled after tab switches so fragment
 * views exist before they are looked up.
 */
package com.zt.xique.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.zt.xique.R;
import com.zt.xique.view.xiquequan.CreateNoteActivity;
import com.zt.xique.view.xiquequan.NoteDetailsActivity;
import com.zt.xique.view.xiquequan.NotePicturedetialsActivity;
import com.zt.xique.view.xiquequan.PublishCommendActivity;
import com.zt.xique.view.xiquequan.ReplayCommendActivity;
import com.zt.xique.view.xiquequan.XiqueForumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import stubserver.Store;

import static com.zt.xique.TestSupport.server;
import static com.zt.xique.TestSupport.settle;
import static com.zt.xique.TestSupport.waitFor;
import static com.zt.xique.community.Screens.loadMore;
import static com.zt.xique.TestSupport.newUser;
import static com.zt.xique.community.Screens.open;
import static com.zt.xique.community.Screens.pullDown;
import static com.zt.xique.community.Screens.row;
import static com.zt.xique.community.Screens.rows;
import static com.zt.xique.community.Screens.tap;
import static com.zt.xique.community.Screens.text;
import static com.zt.xique.community.Screens.xiquequan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * These bytes are served as the content of the picked photo's URI.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13};
    private final Store store = server();

    @Test
    public void writeNoteWithPictureThenLikeCommentReplyAndDelete() {
        Store.User u = newUser("13906500001");
        XiqueForumActivity forum = open(xiquequan(0), XiqueForumActivity.class);
        forum.findViewById(R.id.write).performClick();
        // The for-result intent is kept for two uses: building the note screen, and later
        // delivering RESULT_OK back to the forum with the same intent.
        ShadowActivity.IntentForResult write = shadowOf(forum).getNextStartedActivityForResult();
        CreateNoteActivity create = Robolectric.buildActivity(CreateNoteActivity.class, write.intent).setup().get();
        ((EditText) create.findViewById(R.id.et_create_note_content)).setText("新婚快乐，晒一张照片");
        create.findViewById(R.id.tv_create_note_add_picture).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The stream must be registered before the result is delivered, so that reading the chosen
        // URI yields the bytes above.
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(PNG));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        create.findViewById(R.id.write).performClick();
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // newest() picks the note with the latest createDate. Its images value must be a key of an
        // uploaded picture.
        Store.Discussion note = newest();
        assertEquals(u.id, note.userId);
        assertTrue(store.pictures.containsKey(note.images));

        // The result is delivered to the forum and the looper idled, so the forum's refresh is
        // posted before the list is read.
        shadowOf(forum).receiveResult(write.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page(forum, 0).getView().findViewById(R.id.forumlistview);
        waitFor(() -> rows(list) > 0 && "新婚快乐，晒一张照片".equals(text(row(list, 0), R.id.myforum_note_textview)));
        GridView pictures = row(list, 0).findViewById(R.id.forum_note_gridview);
        // Tapping picture 0 opens a viewer whose pager holds a single page, for the note's one
        // picture.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        NotePicturedetialsActivity viewer = open(forum, NotePicturedetialsActivity.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_note_pictures)).getAdapter().getCount());

        // Position 1 for data row 0, the same one-row offset as in the other lists.
        list.performItemClick(row(list, 0), 1, 0);
        Intent detailsIntent = shadowOf(forum).getNextStartedActivity();
        ActivityController<NoteDetailsActivity> detailsCtl = Robolectric.buildActivity(NoteDetailsActivity.class, detailsIntent).setup();
        NoteDetailsActivity details = detailsCtl.get();
        ListView posts = details.findViewById(R.id.note_details_listview);
        waitFor(() -> posts.getAdapter() != null);
        // The note's own view sits at adapter position 1. Its scan count reads 1 after this first
        // visit.
        View top = ((HeaderViewListAdapter) posts.getAdapter()).getView(1, null, posts);
        assertEquals("1", text(top, R.id.scan_number));
        // 写 before the details arrive (the stand-in answers once the store is released)
        synchronized (store) {
            // A second details screen is built while its details cannot yet load. Its write button
            // must still pass on the discussion id from the intent.
            NoteDetailsActivity early = Robolectric.buildActivity(NoteDetailsActivity.class, detailsIntent).setup().get();
            early.findViewById(R.id.write).performClick();
            assertEquals(note.id, shadowOf(early).getNextStartedActivity().getStringExtra("discussion_id"));
        }
        // The delete control is visible because the signed-in user wrote this note.
        assertEquals(View.VISIBLE, top.findViewById(R.id.delete_note).getVisibility());
        top.findViewById(R.id.assist).performClick();
        waitFor(() -> "1".equals(text(top, R.id.like_number)));
        assertTrue(note.likes.contains(u.id));

        details.findViewById(R.id.write).performClick();
        PublishCommendActivity comment = open(details, PublishCommendActivity.class);
        // tap is used on the send button. The first tap, with empty text, is refused with a toast,
        // and the screen stays open.
        tap(comment.findViewById(R.id.write));
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) comment.findViewById(R.id.write_commend)).setText("祝福祝福");
        tap(comment.findViewById(R.id.write));
        waitFor(comment::isFinishing);
        assertEquals("祝福祝福", note.posts.get(0).content);

        // A full stop and restart reloads the posts so the new comment appears.
        detailsCtl.pause().stop().restart().resume();
        waitFor(() -> rows(posts) == 1);
        row(posts, 0).findViewById(R.id.replay_note).performClick();
        ReplayCommendActivity reply = open(details, ReplayCommendActivity.class);
        tap(reply.findViewById(R.id.write));
        // The empty reply is tapped first and left to run out before text is entered; nothing is
        // asserted on it.
        settle();
        ((EditText) reply.findViewById(R.id.replay_content)).setText("谢谢");
        tap(reply.findViewById(R.id.write));
        waitFor(reply::isFinishing);
        assertEquals("谢谢", note.posts.get(0).reply.content);

        // Confirming the delete finishes the details screen and marks the stored note deleted.
        top.findViewById(R.id.delete_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        waitFor(details::isFinishing);
        assertTrue(note.deleted);
    }

    @Test
    public void recommendedListThenMyNotesDelete() {
        Store.User u = newUser("13906500002");
        // A note by this user, dated now, that the recommended tab must not list.
        Store.Discussion d = note(u, "我的第一篇笔记", System.currentTimeMillis());
        XiqueForumActivity forum = open(xiquequan(0), XiqueForumActivity.class);
        forum.findViewById(R.id.recommend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView recommended = page(forum, 2).getView().findViewById(R.id.forumlistview);
        waitFor(() -> rows(recommended) > 0);
        // Every recommended row shows its recommend marker.
        for (int i = 0; i < rows(recommended); i++) {
            assertEquals(View.VISIBLE, row(recommended, i).findViewById(R.id.recommend).getVisibility());
            assertFalse("我的第一篇笔记".equals(text(row(recommended, i), R.id.myforum_note_textview)));
        }

        forum.findViewById(R.id.myluntan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch the my-notes list is found from the activity, not through page().
        ListView mine = forum.findViewById(R.id.forumlistview);
        waitFor(() -> rows(mine) == 1);
        assertEquals("我的第一篇笔记", text(row(mine, 0), R.id.myforum_note_textview));
        row(mine, 0).findViewById(R.id.delete_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        // The delete must mark the note and empty the list.
        waitFor(() -> d.deleted && rows(mine) == 0);
    }

    @Test
    public void forumListsStartAgainFromTheFirstPage() {
        Store.User u = newUser("13906500051");
        synchronized (store) {
            for (int i = 0; i < 11; i++) {
                // Eleven notes with createDate from now - 11 up to now - 1, so 第10篇 is the newest
                // and 第0篇 the oldest.
                note(u, "第" + i + "篇", System.currentTimeMillis() - 11 + i);
            }
        }
        Intent intent = shadowOf(xiquequan(0)).getNextStartedActivity();
        ActivityController<XiqueForumActivity> ctl;
        ListView list;
        // the stand-in server answers only once the store is released
        synchronized (store) {
            ctl = Robolectric.buildActivity(XiqueForumActivity.class, intent).setup();
            list = page(ctl.get(), 0).getView().findViewById(R.id.forumlistview);
            // Pulling down before the first load is answered.
            pullDown(list);
        }
        // The first page shows 10 of the 11 or more notes.
        waitFor(() -> rows(list) == 10);
        String first = text(row(list, 0), R.id.myforum_note_textview);
        loadMore(list);
        waitFor(() -> rows(list) > 10);
        list.setSelection(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Data row 2 is clicked at position 3 to open a note. The return from that note comes
        // next.
        list.performItemClick(row(list, 2), 3, 0);
        Object paged = list.getAdapter();
        ctl.pause().stop().restart().resume();
        // After the return the list must have a new adapter holding only the first page, with the
        // same top row.
        waitFor(() -> list.getAdapter() != paged);
        assertEquals(10, rows(list));
        assertEquals(first, text(row(list, 0), R.id.myforum_note_textview));

        ctl.get().findViewById(R.id.myluntan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView mine = ctl.get().findViewById(R.id.forumlistview);
        waitFor(() -> rows(mine) == 10);
        loadMore(mine);
        waitFor(() -> rows(mine) == 11);
        row(mine, 0).findViewById(R.id.delete_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        // Deleting the newest note, 第10篇, moves 第9篇 to row 0 and leaves 10 rows of the user's 11.
        waitFor(() -> rows(mine) == 10 && "第9篇".equals(text(row(mine, 0), R.id.myforum_note_textview)));
    }

    @Test
    public void noteDetailsReturnStartsAgainFromTheFirstPage() {
        Store.User u = newUser("13906500052");
        Store.Discussion d = note(u, "十一条评论", System.currentTimeMillis() - 1000);
        synchronized (store) {
            // Eleven comments with rising createDate: 10 on the first page and 1 on the next.
            for (int i = 0; i < 11; i++) {
                Store.Post p = new Store.Post();
                p.id = store.nextId();
                p.discussionId = d.id;
                p.userId = u.id;
                p.content = "评论" + i;
                p.createDate = d.createDate + i;
                d.posts.add(p);
            }
        }
        ActivityController<NoteDetailsActivity> ctl = Robolectric.buildActivity(NoteDetailsActivity.class,
                new Intent().putExtra("discussion_id", d.id)).setup();
        ListView posts = ctl.get().findViewById(R.id.note_details_listview);
        waitFor(() -> rows(posts) == 10);
        loadMore(posts);
        waitFor(() -> rows(posts) == 11);
        // Opening the comment screen and then coming back must restart the comments from the first
        // page.
        ctl.get().findViewById(R.id.write).performClick();
        open(ctl.get(), PublishCommendActivity.class);
        Object paged = posts.getAdapter();
        ctl.pause().stop().restart().resume();
        waitFor(() -> posts.getAdapter() != paged);
        assertEquals(10, rows(posts));
    }

    @Test
    public void forumRefusals() {
        XiqueForumActivity forum = open(xiquequan(0), XiqueForumActivity.class);
        // No user is signed in yet, so writing shows a dialog instead of opening the note screen.
        forum.findViewById(R.id.write).performClick();
        assertEquals("还没有登录哦!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message));
        forum.findViewById(R.id.myluntan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
        // While logged out, a pull-down on that list must still leave it empty.
        pullDown(forum.findViewById(R.id.forumlistview));
        settle();
        assertEquals(0, rows(forum.findViewById(R.id.forumlistview)));

        // From here a user is signed in. An empty note is refused with a toast, and the screen
        // does not finish.
        newUser("13906500003");
        CreateNoteActivity create = Robolectric.buildActivity(CreateNoteActivity.class).setup().get();
        create.findViewById(R.id.write).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        NoteDetailsActivity details = Robolectric.buildActivity(NoteDetailsActivity.class,
                new Intent().putExtra("discussion_id", "1")).setup().get();
        ListView posts = details.findViewById(R.id.note_details_listview);
        waitFor(() -> posts.getAdapter() != null);
        View top = ((HeaderViewListAdapter) posts.getAdapter()).getView(1, null, posts);
        assertEquals(View.GONE, top.findViewById(R.id.delete_note).getVisibility());
        // The like count is captured first, because any change shows the first like worked; the
        // count it starts from is not fixed.
        String likes = text(top, R.id.like_number);
        top.findViewById(R.id.assist).performClick();
        waitFor(() -> !likes.equals(text(top, R.id.like_number)));
        // A second like by the same user is refused with 您已经赞过了.
        top.findViewById(R.id.assist).performClick();
        waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A note of the user's, stored as the server stores a written one. */
    private Store.Discussion note(Store.User u, String content, long createDate) {
        Store.Discussion d = new Store.Discussion();
        // The id comes from store.nextId and the note is stored under the lock. The live object is
        // returned, so tests can later read fields such as deleted straight from it.
        synchronized (store) {
            d.id = store.nextId();
            d.userId = u.id;
            d.content = content;
            d.createDate = createDate;
            store.discussions.put(d.id, d);
        }
        return d;
    }

    /**
     * Scans under the lock for the latest createDate. Because of >=, a tie goes to the later note
     * in iteration order. With no discussions the result is null.
     */
    private Store.Discussion newest() {
        synchronized (store) {
            Store.Discussion last = null;
            for (Store.Discussion d : store.discussions.values()) {
                last = last == null || d.createDate >= last.createDate ? d : last;
            }
            return last;
        }
    }

    /**
     * Returns the forum pager's fragment for page i. Callers then use its getView(), so that view
     * must already exist, which is why tests idle the looper first.
     */
    private static Fragment page(XiqueForumActivity forum, int i) {
        ViewPager pager = forum.findViewById(R.id.ltqviewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }
}
