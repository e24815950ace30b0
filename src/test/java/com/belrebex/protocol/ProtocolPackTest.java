package com.belrebex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PacketContext;
import com.belrebex.protocol.approvestruct.AppUserInfo;
import com.belrebex.protocol.approvestruct.OperInfo;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.contacts.ContactsImpl;
import com.belrebex.protocol.contacts.Department;
import com.belrebex.protocol.contacts.Org;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.contacts.OrgDepartmentUser;
import com.belrebex.protocol.contacts.User;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.homepage.DataVo;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.signinstruct.DutyInfoTime;
import com.belrebex.protocol.signinstruct.DutyTimeFrame;
import com.belrebex.protocol.signinstruct.TimeSection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

/** The wire form of the structs and the clients' reply and push decoding. */
public class ProtocolPackTest {

	/** Packs into a buffer of exactly size() bytes; a wrong size() overflows or leaves a gap. */
	private static byte[] pack(Packable s) {
		byte[] buf = new byte[s.size()];
		MessagePacker p = new MessagePacker();
		p.setOutput(buf);
		s.packData(p);
		assertEquals("size() and packData disagree", buf.length, p.getPosition());
		return buf;
	}

	private static void unpack(byte[] buf, Packable s) throws PackException {
		MessagePacker p = new MessagePacker(buf);
		s.unpackData(p);
		assertEquals(buf.length, p.getPosition());
	}

	/** A reply body: the service's code, then what write puts after it. */
	private static ResponseNode reply(int code, Writer write) {
		MessagePacker p = new MessagePacker();
		p.setOutput(new byte[4096]);
		p.putInt(code);
		write.to(p);
		return new ResponseNode(0, Arrays.copyOf(p.getBuffer(), p.getPosition()));
	}

	private interface Writer {
		void to(MessagePacker p);
	}

	private static User user(long uid, String name) {
		User u = new User();
		u.setUid(uid);
		u.setName(name);
		u.setDepartmentId(3);
		u.setIsActive(true);
		return u;
	}

	/**
	 * Org: long, strings and maps of nested structs (Department: string, long, int, bool). GroupInfo:
	 * ints, a list of structs, and trailing fields that stay off the wire while at their defaults.
	 */
	@Test
	public void structsRoundTrip() throws PackException {
		Org org = new Org();
		org.setId(-5);
		org.setName("Acme 公司");
		TreeMap<Long, Department> depts = new TreeMap<>();
		Department d = new Department();
		d.setName("R&D");
		d.setParentId(1L << 40);
		d.setSequence(-2);
		d.setIsDeleted(true);
		depts.put(3L, d);
		org.setDepartments(depts);
		TreeMap<Long, User> users = new TreeMap<>();
		users.put(9L, user(9, "Ann"));
		org.setUsers(users);

		Org back = new Org();
		unpack(pack(org), back);
		assertEquals(-5, back.getId());
		assertEquals("Acme 公司", back.getName());
		Department d2 = back.getDepartments().get(3L);
		assertEquals("R&D", d2.getName());
		assertEquals(1L << 40, d2.getParentId());
		assertEquals(-2, d2.getSequence());
		assertTrue(d2.getIsDeleted());
		assertEquals("Ann", back.getUsers().get(9L).getName());
		assertTrue(back.getUsers().get(9L).getIsActive());

		GroupInfo g = new GroupInfo();
		g.setGroupId(77);
		g.setUnreadCount(4);
		ArrayList<GroupUser> avatars = new ArrayList<>();
		GroupUser gu = new GroupUser();
		gu.setUserId("u1");
		gu.setUserName("Bo");
		avatars.add(gu);
		g.setAvatarUser(avatars);
		byte[] trimmed = pack(g);
		g.setCanSendBida(false);
		byte[] full = pack(g);
		assertTrue(full.length > trimmed.length);

		GroupInfo g2 = new GroupInfo();
		unpack(trimmed, g2);
		assertEquals(77, g2.getGroupId());
		assertEquals(4, g2.getUnreadCount());
		assertEquals("Bo", g2.getAvatarUser().get(0).getUserName());
		assertTrue(g2.getCanSendBida());
		unpack(full, g2);
		assertFalse(g2.getCanSendBida());
	}

	/**
	 * A work entry and a shortcut whose visible setting is null (WorkMapper maps a missing VisibleVo
	 * to null) with a later field set still pack, and read back with a default setting.
	 */
	@Test
	public void nullVisibleSettingPacks() throws PackException {
		DataVo data = new DataVo();
		data.setDataId(5);
		data.setName("Sales");
		data.setIcon("");
		data.setTarget("t");
		data.setVisibleSetting(null);
		data.setClicked(1);
		DataVo dataBack = new DataVo();
		unpack(pack(data), dataBack);
		assertEquals(5, dataBack.getDataId());
		assertEquals(1, dataBack.getClicked());
		assertEquals(0, dataBack.getVisibleSetting().getType());

		ShortCutVo shortcut = new ShortCutVo();
		shortcut.setTarget("t");
		shortcut.setName("Mail");
		shortcut.setIcon("");
		shortcut.setAppId("a1");
		shortcut.setDesc("");
		shortcut.setVisibleSetting(null);
		shortcut.setIsHot(1);
		ShortCutVo shortcutBack = new ShortCutVo();
		unpack(pack(shortcut), shortcutBack);
		assertEquals("a1", shortcutBack.getAppId());
		assertEquals(1, shortcutBack.getIsHot());
	}

	/** A list sent empty reads back empty, on a new object and on one that held an earlier list. */
	@Test
	public void emptyListReadsBackEmpty() throws PackException {
		OperInfo oper = new OperInfo();
		oper.setComment("ok");
		oper.setKnowers(new ArrayList<AppUserInfo>());
		byte[] empty = pack(oper);
		OperInfo operBack = new OperInfo();
		unpack(empty, operBack);
		assertTrue(operBack.getKnowers().isEmpty());
		oper.getKnowers().add(new AppUserInfo());
		unpack(pack(oper), operBack);
		unpack(empty, operBack);
		assertTrue(operBack.getKnowers().isEmpty());

		DutyInfoTime duty = new DutyInfoTime();
		duty.setTimeList(new ArrayList<>(Arrays.asList(new TimeSection())));
		DutyInfoTime dutyBack = new DutyInfoTime();
		unpack(pack(duty), dutyBack);
		duty.setTimeList(new ArrayList<TimeSection>());
		unpack(pack(duty), dutyBack);
		assertTrue(dutyBack.getTimeList().isEmpty());
		DutyInfoTime fresh = new DutyInfoTime();
		unpack(pack(duty), fresh);
		assertTrue(fresh.getTimeList().isEmpty());
	}

	/** A duty frame without its exception sign-in still packs while a later field is set. */
	@Test
	public void nullExceptionSignInPacks() throws PackException {
		DutyTimeFrame frame = new DutyTimeFrame();
		frame.setDutyTime("09:00");
		frame.setExSignIn(null);
		frame.setNeedCover(true);
		DutyTimeFrame back = new DutyTimeFrame();
		unpack(pack(frame), back);
		assertEquals("09:00", back.getDutyTime());
		assertTrue(back.getNeedCover());
	}

	/** checkNew's reply: four maps, the last of OrgConfVo structs (int, bool, string, list). */
	@Test
	public void clientUnpacksReply() {
		final OrgConfVo conf = new OrgConfVo();
		conf.setContactsMask(1);
		conf.setMsgEncryptOpen(true);
		conf.setMsgEncryptContent("k1");
		conf.setHideMobileDepts(new ArrayList<>(Arrays.asList(0L, 12L)));
		ResponseNode res = reply(0, new Writer() {
			@Override
			public void to(MessagePacker p) {
				p.putByte((byte) 4);
				p.putByte((byte) 5);
				p.putByte((byte) 2);
				p.putByte((byte) 2);
				p.putInt(1);
				p.putLong(7);
				p.putInt(2);
				for (int i = 0; i < 2; i++) {
					p.putByte((byte) 5);
					p.putByte((byte) 2);
					p.putByte((byte) 2);
					p.putInt(1);
					p.putLong(7);
					p.putLong(100 + i);
				}
				p.putByte((byte) 5);
				p.putByte((byte) 2);
				p.putByte((byte) 6);
				p.putInt(1);
				p.putLong(7);
				conf.packData(p);
			}
		});
		TreeMap<Long, Integer> hasNew = new TreeMap<>();
		TreeMap<Long, Long> add = new TreeMap<>();
		TreeMap<Long, Long> del = new TreeMap<>();
		TreeMap<Long, OrgConfVo> confs = new TreeMap<>();
		assertEquals(0, ContactsClient.__unpackCheckNew(res, hasNew, add, del, confs));
		assertEquals(Integer.valueOf(2), hasNew.get(7L));
		assertEquals(Long.valueOf(100), add.get(7L));
		assertEquals(Long.valueOf(101), del.get(7L));
		OrgConfVo got = confs.get(7L);
		assertEquals(1, got.getContactsMask());
		assertTrue(got.getMsgEncryptOpen());
		assertEquals("k1", got.getMsgEncryptContent());
		assertEquals(Arrays.asList(0L, 12L), got.getHideMobileDepts());
	}

	/**
	 * getGroupInfo's first field must be a struct: another tag is a decode error (-90006) when the
	 * service said 0, while a service error code is passed on as it is.
	 */
	@Test
	public void wrongTagIsDecodeError() {
		Writer stringFirst = new Writer() {
			@Override
			public void to(MessagePacker p) {
				p.putByte((byte) 3);
				p.putByte((byte) 3);
				p.putString("not a struct");
			}
		};
		GroupRenewInfo info = new GroupRenewInfo();
		ArrayList<GroupUser> users = new ArrayList<>();
		ArrayList<GroupUser> admins = new ArrayList<>();
		assertEquals(-90006, GroupChatClient.__unpackGetGroupInfo(reply(0, stringFirst), info, new BooleanHolder(), users, admins));
		assertEquals(51, GroupChatClient.__unpackGetGroupInfo(reply(51, stringFirst), info, new BooleanHolder(), users, admins));
		assertTrue(users.isEmpty());
	}

	/** A pushed notifyOrgUsers, packed as ContactsClient packs it, reaches the handler registered for it. */
	@Test
	public void pushReachesRegisteredHandler() {
		final ArrayList<Object> got = new ArrayList<>();
		new ContactsImpl() {
			@Override
			public void notifyOrgUsers(long orgId, long version, ArrayList<OrgDepartmentUser> users) {
				got.add(orgId);
				got.add(version);
				got.add(users);
			}
		};
		OrgDepartmentUser dept = new OrgDepartmentUser();
		dept.setId(4);
		dept.setVersion(-1);
		dept.setUsers(new ArrayList<>(Arrays.asList(user(9, "Ann"))));
		byte[] body = ContactsClient.__packNotifyOrgUsers(8, 30, new ArrayList<>(Arrays.asList(dept)));
		byte[] ctx = new PacketContext(PacketContext.NOTIFY, 1, "Contacts", "notifyOrgUsers", 0, body).pack();
		byte[] frame = new byte[ctx.length + 1];
		System.arraycopy(ctx, 0, frame, 1, ctx.length);
		AaceManager.getInstance().dispatch(frame);

		assertEquals(8L, got.get(0));
		assertEquals(30L, got.get(1));
		@SuppressWarnings("unchecked")
		OrgDepartmentUser pushed = ((ArrayList<OrgDepartmentUser>) got.get(2)).get(0);
		assertEquals(4, pushed.getId());
		assertEquals(-1, pushed.getVersion());
		assertEquals("Ann", pushed.getUsers().get(0).getName());
	}
}
