/*
 * Turns each remote HomepageService operation into a static packer, a static unpacker, two
 * blocking callers and two asynchronous callers, all reached through the one shared instance that
 * get() creates. A call sizes a byte array exactly from its arguments' size() values, writes a
 * field count and a type tag before each argument, and hands the bytes and the operation name to
 * the inherited invoke or asyncCall. Blocking callers then decode the ResponseNode into the
 * caller's object, list or holders. Decode failures become -90006 unless the server already
 * returned a nonzero result.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.DataVo;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.protocol.homepage.Homepage;
import com.belrebex.protocol.homepage.ShortCutGroup;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.homepage.VisibleSetting;
import com.belrebex.protocol.homepage.Work;
import com.belrebex.protocol.homepage.WorkATO;
import com.belrebex.protocol.homepage.WorkCard;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

  /**
   * Declares no instance fields of its own, and every method builds a fresh MessagePacker and byte
   * array, so calls share no packing state. Each operation follows one pattern: pack the
   * arguments, call invoke or asyncCall with a service and operation string, then unpack. Those
   * strings, not the Java method names, pick the remote target, so renaming a Java method leaves
   * the wire unchanged while editing a string sends the call somewhere else.
   */
  public class HomepageServiceClient extends AaceClient {
  /**
   * Written through a volatile field so that a thread reading it in get() without the lock sees a
   * fully constructed client. It stays null until the first get() and, being private and assigned
   * only inside get(), is never replaced once set.
   */
  private static volatile HomepageServiceClient uniqInstance = null;
  /**
   * Serialises only the creation step in get(); once the instance exists, get() returns without
   * touching this lock.
   */
  private static ReentrantLock   uniqLock_ = new ReentrantLock();

  /**
   * Double-checked lazy creation: the unlocked null test keeps the common path free of locking,
   * and the same test repeated under the lock stops two threads that both saw null from each
   * building a client. After the first call every caller receives the same object.
   */
  public static HomepageServiceClient get(){
  if (uniqInstance == null){
  uniqLock_.lock();
  // Another thread may have created the instance between the first test and taking the lock.
  // Without this second test two clients would be built and the first would be overwritten.
  if (uniqInstance == null){
  uniqInstance = new HomepageServiceClient();
  }
  // Released both on the path that created the instance and on the path that found it already set,
  // so later threads waiting on the lock can proceed.
  uniqLock_.unlock();
  }
  return uniqInstance;
  }

  // Request layout: field count, then a type tag (6 = struct, 4 = array, 3 = string, 2 = number) before each field.
  public static byte[] __packDashboard(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  // request.size() must equal exactly the bytes packData writes, because the array is never grown.
  // The two extra bytes hold the field count and the struct tag. For a request of size 40 the
  // array is 42 bytes: count, tag, then 40 bytes of request.
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  // The field count comes first so the receiver knows how many tagged arguments follow. It must
  // equal the number of tag-and-value pairs written below, here one.
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  // packData writes into the array given to setOutput. The array is returned as it is, with no
  // trimming, because its length was computed before any byte was written.
  request.packData(streamAssist);
  return temp;
  }

  // Response layout: the function return code, then the field count and the typed fields.
  public static int __unpackDashboard(ResponseNode packet, Homepage result) {
  // A nonzero code from the transport is returned as the call's result before the body is looked
  // at, and result is left untouched in that case.
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  // The first int of the reply body is the remote function's own return code. If even that cannot
  // be read, the call reports -90006 at once and reads nothing further.
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  // The reply must declare at least one field for the returned value. Fewer throws
  // PACK_LENGTH_ERROR, which the catch below turns into the reported code.
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // The returned field must carry struct tag 6. Any other tag is treated as a mismatch and is not
  // skipped over.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Homepage();
  ((Homepage)result).unpackData(streamAssist);
  }catch(PackException ex){
  // A decode failure replaces only a zero server code. If the server returned 7 and the body is
  // truncated, the caller still gets 7; if it returned 0 with the same truncated body, the caller
  // gets -90006.
  if(functionRet == 0)
  functionRet = -90006;
  }
  // Zero means the server reported success and the caller's Homepage was filled from the reply.
  // Any other value is the server's own code or -90006.
  return functionRet;
  }

  /**
   * Uses the fixed timeout 10000 and a blocking call. The five-argument overload lets the caller
   * choose either value.
   */
  public int dashboard(HRequestVo request, Homepage result){
  final int TIME_OUT_DASHBOARD = 10000;
  return dashboard(request, result, TIME_OUT_DASHBOARD, true);
  }
  public int dashboard(HRequestVo request, Homepage result, final int RPCTimeout, boolean isBlock){
  // The request is packed before invoke runs, and the unpacker then works on whatever ResponseNode
  // invoke returns. The two strings alone select the remote service and operation.
  return __unpackDashboard(invoke("HomepageService", "dashboard", __packDashboard(request), RPCTimeout, isBlock), result);
  }
  /**
   * Takes no result object, because nothing here decodes the reply. The boolean is whatever
   * asyncCall reports for this dispatch.
   */
  public boolean async_dashboard(HRequestVo request, DashboardCallback callback){
  final int TIME_OUT_DASHBOARD = 10000;
  return async_dashboard(request, callback, TIME_OUT_DASHBOARD, true);
  }
  public boolean async_dashboard(HRequestVo request, DashboardCallback callback, final int RPCTimeout, boolean isBlock){
  // The request is packed into bytes before asyncCall is reached, so changing request afterwards
  // does not alter what is sent.
  return asyncCall("HomepageService", "dashboard", __packDashboard(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveDashboard(HRequestVo request, Homepage homepage){
  MessagePacker streamAssist = new MessagePacker();
  // Two struct arguments, so the three bytes beyond their sizes are the field count 2 and one
  // struct tag per argument. With request.size() 30 and homepage.size() 50, the array is 83 bytes.
  final int reqLen = request.size() + homepage.size();
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  // The second struct tag precedes homepage. The order of these writes is the argument order the
  // receiver reads, request first and homepage second.
  streamAssist.putByte((byte)6);
  homepage.packData(streamAssist);
  return temp;
  }

  /**
   * Decodes the same way as the dashboard reply: one struct field read into result, with a nonzero
   * server code taking precedence over any decode error.
   */
  public static int __unpackSaveDashboard(ResponseNode packet, Homepage result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Homepage();
  ((Homepage)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int saveDashboard(HRequestVo request, Homepage homepage, Homepage result){
  final int TIME_OUT_SAVEDASHBOARD = 10000;
  return saveDashboard(request, homepage, result, TIME_OUT_SAVEDASHBOARD, true);
  }
  public int saveDashboard(HRequestVo request, Homepage homepage, Homepage result, final int RPCTimeout, boolean isBlock){
  // homepage is only read while packing. The server's reply is decoded into the separate result
  // parameter, and the return value follows the same transport, server and -90006 rules.
  return __unpackSaveDashboard(invoke("HomepageService", "saveDashboard", __packSaveDashboard(request, homepage), RPCTimeout, isBlock), result);
  }
  public boolean async_saveDashboard(HRequestVo request, Homepage homepage, SaveDashboardCallback callback){
  final int TIME_OUT_SAVEDASHBOARD = 10000;
  return async_saveDashboard(request, homepage, callback, TIME_OUT_SAVEDASHBOARD, true);
  }
  /**
   * Both request and homepage are turned into bytes before asyncCall is reached, so later changes
   * to either object do not change what is sent.
   */
  public boolean async_saveDashboard(HRequestVo request, Homepage homepage, SaveDashboardCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveDashboard", __packSaveDashboard(request, homepage), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packResetDashboard(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  // On the wire this matches the dashboard request, one struct behind two header bytes; only the
  // operation string passed to invoke differs.
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  /**
   * Expects the same single-struct Homepage reply as dashboard and saveDashboard, so a change to
   * Homepage's packed layout affects each Homepage-returning operation alike.
   */
  public static int __unpackResetDashboard(ResponseNode packet, Homepage result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Homepage();
  ((Homepage)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * Blocking form with the default timeout of 10000. result receives the Homepage decoded from the
   * reply when the call returns 0.
   */
  public int resetDashboard(HRequestVo request, Homepage result){
  final int TIME_OUT_RESETDASHBOARD = 10000;
  return resetDashboard(request, result, TIME_OUT_RESETDASHBOARD, true);
  }
  public int resetDashboard(HRequestVo request, Homepage result, final int RPCTimeout, boolean isBlock){
  return __unpackResetDashboard(invoke("HomepageService", "resetDashboard", __packResetDashboard(request), RPCTimeout, isBlock), result);
  }
  public boolean async_resetDashboard(HRequestVo request, ResetDashboardCallback callback){
  final int TIME_OUT_RESETDASHBOARD = 10000;
  return async_resetDashboard(request, callback, TIME_OUT_RESETDASHBOARD, true);
  }
  public boolean async_resetDashboard(HRequestVo request, ResetDashboardCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "resetDashboard", __packResetDashboard(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetAllData(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  // Same single-struct request as the other one-argument calls. The reply differs: it arrives as
  // an array of DataVo elements and not as one struct.
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetAllData(ResponseNode packet, ArrayList<DataVo> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Tag 4 marks an array. The element count that follows is read as a plain int, not as another
  // field header.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  // The count is kept within 0 to 10*1024*1024 (10485760) before ensureCapacity, so a corrupt
  // count cannot ask for a negative or huge capacity. A count of -1 or 20000000 throws
  // PACK_LENGTH_ERROR, and with a zero server code the call then returns -90006.
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<DataVo>)result).ensureCapacity(resultLen);
  // Elements are appended, not replaced: anything already in result stays in front of them. If one
  // element fails to decode partway through, the elements read before it remain in the list while
  // the call still reports an error.
  for(int _i = 0; _i < resultLen; ++_i)
  {
  DataVo element = new DataVo();
  element.unpackData(streamAssist);
  ((ArrayList<DataVo>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result must be a non-null list, since the unpacker calls ensureCapacity and add on it
   * directly. Clear it first if it should hold only this call's elements.
   */
  public int getAllData(HRequestVo request, ArrayList<DataVo> result){
  final int TIME_OUT_GETALLDATA = 10000;
  return getAllData(request, result, TIME_OUT_GETALLDATA, true);
  }
  public int getAllData(HRequestVo request, ArrayList<DataVo> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetAllData(invoke("HomepageService", "getAllData", __packGetAllData(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getAllData(HRequestVo request, GetAllDataCallback callback){
  final int TIME_OUT_GETALLDATA = 10000;
  return async_getAllData(request, callback, TIME_OUT_GETALLDATA, true);
  }
  public boolean async_getAllData(HRequestVo request, GetAllDataCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getAllData", __packGetAllData(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetShortcutsByType(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetShortcutsByType(ResponseNode packet, ArrayList<ShortCutVo> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Decodes the same array shape as getAllData but with ShortCutVo elements; the count bound and
  // the append behaviour are identical.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<ShortCutVo>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  ShortCutVo element = new ShortCutVo();
  element.unpackData(streamAssist);
  ((ArrayList<ShortCutVo>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * The only argument sent is request, so any selection among shortcuts has to come from fields
   * inside request.
   */
  public int getShortcutsByType(HRequestVo request, ArrayList<ShortCutVo> result){
  final int TIME_OUT_GETSHORTCUTSBYTYPE = 10000;
  return getShortcutsByType(request, result, TIME_OUT_GETSHORTCUTSBYTYPE, true);
  }
  public int getShortcutsByType(HRequestVo request, ArrayList<ShortCutVo> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetShortcutsByType(invoke("HomepageService", "getShortcutsByType", __packGetShortcutsByType(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getShortcutsByType(HRequestVo request, GetShortcutsByTypeCallback callback){
  final int TIME_OUT_GETSHORTCUTSBYTYPE = 10000;
  return async_getShortcutsByType(request, callback, TIME_OUT_GETSHORTCUTSBYTYPE, true);
  }
  public boolean async_getShortcutsByType(HRequestVo request, GetShortcutsByTypeCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getShortcutsByType", __packGetShortcutsByType(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetAllOps(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetAllOps(ResponseNode packet, ArrayList<ShortCutVo> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // getAllOps and getAllShortcut decode replies of exactly this form. Among the three ShortCutVo
  // list calls only the operation string differs.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<ShortCutVo>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  ShortCutVo element = new ShortCutVo();
  element.unpackData(streamAssist);
  ((ArrayList<ShortCutVo>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getAllOps(HRequestVo request, ArrayList<ShortCutVo> result){
  final int TIME_OUT_GETALLOPS = 10000;
  return getAllOps(request, result, TIME_OUT_GETALLOPS, true);
  }
  public int getAllOps(HRequestVo request, ArrayList<ShortCutVo> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetAllOps(invoke("HomepageService", "getAllOps", __packGetAllOps(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getAllOps(HRequestVo request, GetAllOpsCallback callback){
  final int TIME_OUT_GETALLOPS = 10000;
  return async_getAllOps(request, callback, TIME_OUT_GETALLOPS, true);
  }
  public boolean async_getAllOps(HRequestVo request, GetAllOpsCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getAllOps", __packGetAllOps(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetAllShortcut(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetAllShortcut(ResponseNode packet, ArrayList<ShortCutVo> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<ShortCutVo>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  ShortCutVo element = new ShortCutVo();
  element.unpackData(streamAssist);
  ((ArrayList<ShortCutVo>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * Appends to result like the other list calls, so reusing one list for getAllOps and
   * getAllShortcut mixes both replies unless it is cleared between calls.
   */
  public int getAllShortcut(HRequestVo request, ArrayList<ShortCutVo> result){
  final int TIME_OUT_GETALLSHORTCUT = 10000;
  return getAllShortcut(request, result, TIME_OUT_GETALLSHORTCUT, true);
  }
  public int getAllShortcut(HRequestVo request, ArrayList<ShortCutVo> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetAllShortcut(invoke("HomepageService", "getAllShortcut", __packGetAllShortcut(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getAllShortcut(HRequestVo request, GetAllShortcutCallback callback){
  final int TIME_OUT_GETALLSHORTCUT = 10000;
  return async_getAllShortcut(request, callback, TIME_OUT_GETALLSHORTCUT, true);
  }
  public boolean async_getAllShortcut(HRequestVo request, GetAllShortcutCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getAllShortcut", __packGetAllShortcut(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveCommonUtils(HRequestVo request, ArrayList<ShortCutVo> items){
  MessagePacker streamAssist = new MessagePacker();
  // The length is summed step by step because the list's share depends on whether items is null
  // and on each element's size().
  int reqLen=0;
  reqLen += request.size();
  // The fixed 4 bytes are the field count, the struct tag, the array tag and the element-type tag
  // written below.
  reqLen +=4;
  // A null list costs one byte: the single zero written where a count would go. That keeps the
  // computed length equal to what is actually written.
  if(items == null)
  reqLen += 1;
  else
  {
  // Otherwise the count's own length term plus every item's size. With request.size() 30, two
  // items of 12 and 18, and MessagePacker.sizeOfInt(2) of 1: 30 + 4 + 1 + 30 = 65 bytes.
  reqLen += MessagePacker.sizeOfInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  reqLen += items.get(i).size();
  }
  }
  byte temp[] = new byte[reqLen];
  streamAssist.setOutput(temp);
  // Two arguments follow: the request struct and the item array.
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)4);
  // After array tag 4 comes element type 6, declaring every element a struct so that no
  // per-element tag is written.
  streamAssist.putByte((byte)6);
  if(items == null)
  {
  // Null is written as one zero byte in the count position, with no elements after it.
  streamAssist.putByte((byte)0);
  }
  else
  {
  // The count written here is the same items.size() used in the length sum, so the list must not
  // change between sizing and packing or the array length will not match the bytes written.
  streamAssist.putInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  items.get(i).packData(streamAssist);
  }
  }
  return temp;
  }

  public static int __unpackSaveCommonUtils(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  // This reply carries no data field, so only the server's int result is read and any bytes after
  // it are ignored. The only decode error path is failing to read that int.
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  /**
   * items may be null and is then sent as the one-byte null marker. The return value is the
   * transport code, the server's code, or -90006.
   */
  public int saveCommonUtils(HRequestVo request, ArrayList<ShortCutVo> items){
  final int TIME_OUT_SAVECOMMONUTILS = 10000;
  return saveCommonUtils(request, items, TIME_OUT_SAVECOMMONUTILS, true);
  }
  public int saveCommonUtils(HRequestVo request, ArrayList<ShortCutVo> items, final int RPCTimeout, boolean isBlock){
  return __unpackSaveCommonUtils(invoke("HomepageService", "saveCommonUtils", __packSaveCommonUtils(request, items), RPCTimeout, isBlock));
  }
  public boolean async_saveCommonUtils(HRequestVo request, ArrayList<ShortCutVo> items, SaveCommonUtilsCallback callback){
  final int TIME_OUT_SAVECOMMONUTILS = 10000;
  return async_saveCommonUtils(request, items, callback, TIME_OUT_SAVECOMMONUTILS, true);
  }
  public boolean async_saveCommonUtils(HRequestVo request, ArrayList<ShortCutVo> items, SaveCommonUtilsCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveCommonUtils", __packSaveCommonUtils(request, items), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetShortcutVisiableSetting(HRequestVo request, ShortCutVo shortcut){
  MessagePacker streamAssist = new MessagePacker();
  // request then shortcut, each behind its own struct tag. With sizes 30 and 20 the array is 30 +
  // 20 + 3 = 53 bytes.
  final int reqLen = request.size() + shortcut.size();
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)6);
  shortcut.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetShortcutVisiableSetting(ResponseNode packet, VisibleSetting result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // The reply must be a single struct tagged 6 that holds a VisibleSetting; a different tag
  // reports an error and does not skip ahead.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new VisibleSetting();
  ((VisibleSetting)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * shortcut is only read while packing; result receives the VisibleSetting decoded from the reply
   * when the call returns 0.
   */
  public int getShortcutVisiableSetting(HRequestVo request, ShortCutVo shortcut, VisibleSetting result){
  final int TIME_OUT_GETSHORTCUTVISIABLESETTING = 10000;
  return getShortcutVisiableSetting(request, shortcut, result, TIME_OUT_GETSHORTCUTVISIABLESETTING, true);
  }
  public int getShortcutVisiableSetting(HRequestVo request, ShortCutVo shortcut, VisibleSetting result, final int RPCTimeout, boolean isBlock){
  return __unpackGetShortcutVisiableSetting(invoke("HomepageService", "getShortcutVisiableSetting", __packGetShortcutVisiableSetting(request, shortcut), RPCTimeout, isBlock), result);
  }
  public boolean async_getShortcutVisiableSetting(HRequestVo request, ShortCutVo shortcut, GetShortcutVisiableSettingCallback callback){
  final int TIME_OUT_GETSHORTCUTVISIABLESETTING = 10000;
  return async_getShortcutVisiableSetting(request, shortcut, callback, TIME_OUT_GETSHORTCUTVISIABLESETTING, true);
  }
  public boolean async_getShortcutVisiableSetting(HRequestVo request, ShortCutVo shortcut, GetShortcutVisiableSettingCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getShortcutVisiableSetting", __packGetShortcutVisiableSetting(request, shortcut), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetDataVisiableSetting(HRequestVo request, DataVo data){
  MessagePacker streamAssist = new MessagePacker();
  // Same two-struct request as getShortcutVisiableSetting with a DataVo in place of the
  // ShortCutVo; the reply decodes into a VisibleSetting the same way.
  final int reqLen = request.size() + data.size();
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)6);
  data.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetDataVisiableSetting(ResponseNode packet, VisibleSetting result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new VisibleSetting();
  ((VisibleSetting)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result receives the decoded VisibleSetting; data is only read while packing.
   */
  public int getDataVisiableSetting(HRequestVo request, DataVo data, VisibleSetting result){
  final int TIME_OUT_GETDATAVISIABLESETTING = 10000;
  return getDataVisiableSetting(request, data, result, TIME_OUT_GETDATAVISIABLESETTING, true);
  }
  public int getDataVisiableSetting(HRequestVo request, DataVo data, VisibleSetting result, final int RPCTimeout, boolean isBlock){
  return __unpackGetDataVisiableSetting(invoke("HomepageService", "getDataVisiableSetting", __packGetDataVisiableSetting(request, data), RPCTimeout, isBlock), result);
  }
  public boolean async_getDataVisiableSetting(HRequestVo request, DataVo data, GetDataVisiableSettingCallback callback){
  final int TIME_OUT_GETDATAVISIABLESETTING = 10000;
  return async_getDataVisiableSetting(request, data, callback, TIME_OUT_GETDATAVISIABLESETTING, true);
  }
  public boolean async_getDataVisiableSetting(HRequestVo request, DataVo data, GetDataVisiableSettingCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getDataVisiableSetting", __packGetDataVisiableSetting(request, data), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetDefaultGroups(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetDefaultGroups(ResponseNode packet, ArrayList<ShortCutGroup> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Array of ShortCutGroup elements with the same 0 to 10485760 count bound; elements are appended
  // to the caller's list.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<ShortCutGroup>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  ShortCutGroup element = new ShortCutGroup();
  element.unpackData(streamAssist);
  ((ArrayList<ShortCutGroup>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result must be a non-null list that the reply's groups are appended to.
   */
  public int getDefaultGroups(HRequestVo request, ArrayList<ShortCutGroup> result){
  final int TIME_OUT_GETDEFAULTGROUPS = 10000;
  return getDefaultGroups(request, result, TIME_OUT_GETDEFAULTGROUPS, true);
  }
  public int getDefaultGroups(HRequestVo request, ArrayList<ShortCutGroup> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetDefaultGroups(invoke("HomepageService", "getDefaultGroups", __packGetDefaultGroups(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getDefaultGroups(HRequestVo request, GetDefaultGroupsCallback callback){
  final int TIME_OUT_GETDEFAULTGROUPS = 10000;
  return async_getDefaultGroups(request, callback, TIME_OUT_GETDEFAULTGROUPS, true);
  }
  public boolean async_getDefaultGroups(HRequestVo request, GetDefaultGroupsCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getDefaultGroups", __packGetDefaultGroups(request), callback, RPCTimeout, isBlock);
  }

  /**
   * A struct followed by a number. The length term for version is MessagePacker.sizeOfInt(version), matching the value
   * written below, so the two must change together. The +3 covers the field count and two tags.
   */
  public static byte[] __packUpdateVersion(HRequestVo request, int version){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size() + MessagePacker.sizeOfInt(version);
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  // Tag 2 precedes the int. The same tag comes before a long in clickDataCardV1, so the tag alone
  // does not fix the value's width; the receiver must already know which to read.
  streamAssist.putByte((byte)2);
  streamAssist.putInt(version);
  return temp;
  }

  public static int __unpackUpdateVersion(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  // Only the server's int result comes back; no value is decoded for version.
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  /**
   * Returns the transport code if it is nonzero, otherwise the server's int, or -90006 if that int
   * cannot be read.
   */
  public int updateVersion(HRequestVo request, int version){
  final int TIME_OUT_UPDATEVERSION = 10000;
  return updateVersion(request, version, TIME_OUT_UPDATEVERSION, true);
  }
  public int updateVersion(HRequestVo request, int version, final int RPCTimeout, boolean isBlock){
  return __unpackUpdateVersion(invoke("HomepageService", "updateVersion", __packUpdateVersion(request, version), RPCTimeout, isBlock));
  }
  public boolean async_updateVersion(HRequestVo request, int version, UpdateVersionCallback callback){
  final int TIME_OUT_UPDATEVERSION = 10000;
  return async_updateVersion(request, version, callback, TIME_OUT_UPDATEVERSION, true);
  }
  public boolean async_updateVersion(HRequestVo request, int version, UpdateVersionCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "updateVersion", __packUpdateVersion(request, version), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packNeedGetHomepage(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackNeedGetHomepage(ResponseNode packet, com.belrebex.component.aace.holder.BooleanHolder needGet, LongHolder value) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  // Two fields are required, the flag and the value. A reply with only one field fails here,
  // before either holder is written.
  if(streamAssist.readFieldCount() < 2)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Tag 1 must precede the boolean that is stored into needGet.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)1))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  ((com.belrebex.component.aace.holder.BooleanHolder)needGet).setFlag(streamAssist.readBool());
  // Tag 2 precedes the long. If this check or the read fails, needGet has already been set from
  // the first field while value keeps whatever it held before.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)2))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  ((LongHolder)value).setValue(streamAssist.readLong());
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * Both holders must be non-null, because the unpacker writes to them directly. Read them only
   * after a return of 0, since on errors one or both may be left unset.
   */
  public int needGetHomepage(HRequestVo request, com.belrebex.component.aace.holder.BooleanHolder needGet, LongHolder value){
  final int TIME_OUT_NEEDGETHOMEPAGE = 10000;
  return needGetHomepage(request, needGet, value, TIME_OUT_NEEDGETHOMEPAGE, true);
  }
  public int needGetHomepage(HRequestVo request, com.belrebex.component.aace.holder.BooleanHolder needGet, LongHolder value, final int RPCTimeout, boolean isBlock){
  return __unpackNeedGetHomepage(invoke("HomepageService", "needGetHomepage", __packNeedGetHomepage(request), RPCTimeout, isBlock), needGet, value);
  }
  /**
   * The asynchronous form takes no holders, and nothing in it decodes the reply.
   */
  public boolean async_needGetHomepage(HRequestVo request, NeedGetHomepageCallback callback){
  final int TIME_OUT_NEEDGETHOMEPAGE = 10000;
  return async_needGetHomepage(request, callback, TIME_OUT_NEEDGETHOMEPAGE, true);
  }
  public boolean async_needGetHomepage(HRequestVo request, NeedGetHomepageCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "needGetHomepage", __packNeedGetHomepage(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packDashboardV65(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  // Request and reply are byte-for-byte the same format as dashboard; the two differ only in the
  // operation string, so any difference in results comes from the server.
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackDashboardV65(ResponseNode packet, Homepage result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Homepage();
  ((Homepage)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int dashboard_v65(HRequestVo request, Homepage result){
  final int TIME_OUT_DASHBOARD_V65 = 10000;
  return dashboard_v65(request, result, TIME_OUT_DASHBOARD_V65, true);
  }
  public int dashboard_v65(HRequestVo request, Homepage result, final int RPCTimeout, boolean isBlock){
  return __unpackDashboardV65(invoke("HomepageService", "dashboard_v65", __packDashboardV65(request), RPCTimeout, isBlock), result);
  }
  public boolean async_dashboard_v65(HRequestVo request, DashboardV65Callback callback){
  final int TIME_OUT_DASHBOARD_V65 = 10000;
  return async_dashboard_v65(request, callback, TIME_OUT_DASHBOARD_V65, true);
  }
  public boolean async_dashboard_v65(HRequestVo request, DashboardV65Callback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "dashboard_v65", __packDashboardV65(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveMyDataCards(HRequestVo request, ArrayList<DataVo> items){
  MessagePacker streamAssist = new MessagePacker();
  // Same list layout as the common-utils request, with DataVo elements: 4 fixed bytes, then either
  // one null byte or the count plus every element's size.
  int reqLen=0;
  reqLen += request.size();
  reqLen +=4;
  if(items == null)
  reqLen += 1;
  else
  {
  reqLen += MessagePacker.sizeOfInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  reqLen += items.get(i).size();
  }
  }
  byte temp[] = new byte[reqLen];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)4);
  streamAssist.putByte((byte)6);
  if(items == null)
  {
  streamAssist.putByte((byte)0);
  }
  else
  {
  // Count first, then the elements in list order. The list must not change between the size loop
  // and this loop.
  streamAssist.putInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  items.get(i).packData(streamAssist);
  }
  }
  return temp;
  }

  public static int __unpackSaveMyDataCards(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  // No data field follows; only the server's int is returned.
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  public int saveMyDataCards(HRequestVo request, ArrayList<DataVo> items){
  final int TIME_OUT_SAVEMYDATACARDS = 10000;
  return saveMyDataCards(request, items, TIME_OUT_SAVEMYDATACARDS, true);
  }
  public int saveMyDataCards(HRequestVo request, ArrayList<DataVo> items, final int RPCTimeout, boolean isBlock){
  return __unpackSaveMyDataCards(invoke("HomepageService", "saveMyDataCards", __packSaveMyDataCards(request, items), RPCTimeout, isBlock));
  }
  public boolean async_saveMyDataCards(HRequestVo request, ArrayList<DataVo> items, SaveMyDataCardsCallback callback){
  final int TIME_OUT_SAVEMYDATACARDS = 10000;
  return async_saveMyDataCards(request, items, callback, TIME_OUT_SAVEMYDATACARDS, true);
  }
  public boolean async_saveMyDataCards(HRequestVo request, ArrayList<DataVo> items, SaveMyDataCardsCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveMyDataCards", __packSaveMyDataCards(request, items), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetAllDataCards(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetAllDataCards(ResponseNode packet, ArrayList<DataVo> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Array of DataVo, decoded the same way as getAllData and getHomepageData: bounded count, then
  // elements appended one by one.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<DataVo>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  DataVo element = new DataVo();
  element.unpackData(streamAssist);
  ((ArrayList<DataVo>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result must be non-null; decoded cards are appended after whatever it already holds.
   */
  public int getAllDataCards(HRequestVo request, ArrayList<DataVo> result){
  final int TIME_OUT_GETALLDATACARDS = 10000;
  return getAllDataCards(request, result, TIME_OUT_GETALLDATACARDS, true);
  }
  public int getAllDataCards(HRequestVo request, ArrayList<DataVo> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetAllDataCards(invoke("HomepageService", "getAllDataCards", __packGetAllDataCards(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getAllDataCards(HRequestVo request, GetAllDataCardsCallback callback){
  final int TIME_OUT_GETALLDATACARDS = 10000;
  return async_getAllDataCards(request, callback, TIME_OUT_GETALLDATACARDS, true);
  }
  public boolean async_getAllDataCards(HRequestVo request, GetAllDataCardsCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getAllDataCards", __packGetAllDataCards(request), callback, RPCTimeout, isBlock);
  }

  /**
   * A struct followed by a string. The string's length term is MessagePacker.sizeOfString(value), matching the write at
   * 969; the +3 covers the field count and two tags.
   */
  public static byte[] __packSaveHomepageV(HRequestVo request, String value){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size() + MessagePacker.sizeOfString(value);
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  // Tag 3 marks a string. The array length assumes putString writes exactly the
  // sizeOfString(value) bytes counted above.
  streamAssist.putByte((byte)3);
  streamAssist.putString(value);
  return temp;
  }

  public static int __unpackSaveHomepageV(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  // Only the server's int comes back for this save.
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  /**
   * value is sent as the second argument after request, and only a status code comes back.
   */
  public int saveHomepageV(HRequestVo request, String value){
  final int TIME_OUT_SAVEHOMEPAGEV = 10000;
  return saveHomepageV(request, value, TIME_OUT_SAVEHOMEPAGEV, true);
  }
  public int saveHomepageV(HRequestVo request, String value, final int RPCTimeout, boolean isBlock){
  return __unpackSaveHomepageV(invoke("HomepageService", "saveHomepageV", __packSaveHomepageV(request, value), RPCTimeout, isBlock));
  }
  public boolean async_saveHomepageV(HRequestVo request, String value, SaveHomepageVCallback callback){
  final int TIME_OUT_SAVEHOMEPAGEV = 10000;
  return async_saveHomepageV(request, value, callback, TIME_OUT_SAVEHOMEPAGEV, true);
  }
  public boolean async_saveHomepageV(HRequestVo request, String value, SaveHomepageVCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveHomepageV", __packSaveHomepageV(request, value), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packClickDataCard(HRequestVo request, DataVo data){
  MessagePacker streamAssist = new MessagePacker();
  // request and data as two tagged structs with 3 header bytes. With sizes 30 and 45 the array is
  // 78 bytes.
  final int reqLen = request.size() + data.size();
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)6);
  data.packData(streamAssist);
  return temp;
  }

  public static int __unpackClickDataCard(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  /**
   * Sends a whole DataVo, while clickDataCardV1 sends only a long; in both cases the reply is just
   * the server's int.
   */
  public int clickDataCard(HRequestVo request, DataVo data){
  final int TIME_OUT_CLICKDATACARD = 10000;
  return clickDataCard(request, data, TIME_OUT_CLICKDATACARD, true);
  }
  public int clickDataCard(HRequestVo request, DataVo data, final int RPCTimeout, boolean isBlock){
  return __unpackClickDataCard(invoke("HomepageService", "clickDataCard", __packClickDataCard(request, data), RPCTimeout, isBlock));
  }
  public boolean async_clickDataCard(HRequestVo request, DataVo data, ClickDataCardCallback callback){
  final int TIME_OUT_CLICKDATACARD = 10000;
  return async_clickDataCard(request, data, callback, TIME_OUT_CLICKDATACARD, true);
  }
  public boolean async_clickDataCard(HRequestVo request, DataVo data, ClickDataCardCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "clickDataCard", __packClickDataCard(request, data), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetWorkConfigV1(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetWorkConfigV1(ResponseNode packet, Work result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // The reply must be one struct, tag 6, decoded into a Work; a zero server code with a malformed
  // body becomes -90006.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Work();
  ((Work)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result receives the decoded Work when the call returns 0.
   */
  public int getWorkConfigV1(HRequestVo request, Work result){
  final int TIME_OUT_GETWORKCONFIGV1 = 10000;
  return getWorkConfigV1(request, result, TIME_OUT_GETWORKCONFIGV1, true);
  }
  public int getWorkConfigV1(HRequestVo request, Work result, final int RPCTimeout, boolean isBlock){
  return __unpackGetWorkConfigV1(invoke("HomepageService", "getWorkConfigV1", __packGetWorkConfigV1(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getWorkConfigV1(HRequestVo request, GetWorkConfigV1Callback callback){
  final int TIME_OUT_GETWORKCONFIGV1 = 10000;
  return async_getWorkConfigV1(request, callback, TIME_OUT_GETWORKCONFIGV1, true);
  }
  public boolean async_getWorkConfigV1(HRequestVo request, GetWorkConfigV1Callback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getWorkConfigV1", __packGetWorkConfigV1(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveMyWorkCardsConfig(HRequestVo request, ArrayList<WorkCard> items){
  MessagePacker streamAssist = new MessagePacker();
  int reqLen=0;
  reqLen += request.size();
  // The 4 fixed bytes and the one-byte null rule match the other list-saving requests; here the
  // elements are WorkCard structs.
  reqLen +=4;
  if(items == null)
  reqLen += 1;
  else
  {
  reqLen += MessagePacker.sizeOfInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  reqLen += items.get(i).size();
  }
  }
  byte temp[] = new byte[reqLen];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)4);
  streamAssist.putByte((byte)6);
  if(items == null)
  {
  streamAssist.putByte((byte)0);
  }
  else
  {
  // Count, then each WorkCard in list order; items must not change between sizing and this loop.
  streamAssist.putInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  items.get(i).packData(streamAssist);
  }
  }
  return temp;
  }

  public static int __unpackSaveMyWorkCardsConfig(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  public int saveMyWorkCardsConfig(HRequestVo request, ArrayList<WorkCard> items){
  final int TIME_OUT_SAVEMYWORKCARDSCONFIG = 10000;
  return saveMyWorkCardsConfig(request, items, TIME_OUT_SAVEMYWORKCARDSCONFIG, true);
  }
  public int saveMyWorkCardsConfig(HRequestVo request, ArrayList<WorkCard> items, final int RPCTimeout, boolean isBlock){
  return __unpackSaveMyWorkCardsConfig(invoke("HomepageService", "saveMyWorkCardsConfig", __packSaveMyWorkCardsConfig(request, items), RPCTimeout, isBlock));
  }
  public boolean async_saveMyWorkCardsConfig(HRequestVo request, ArrayList<WorkCard> items, SaveMyWorkCardsConfigCallback callback){
  final int TIME_OUT_SAVEMYWORKCARDSCONFIG = 10000;
  return async_saveMyWorkCardsConfig(request, items, callback, TIME_OUT_SAVEMYWORKCARDSCONFIG, true);
  }
  public boolean async_saveMyWorkCardsConfig(HRequestVo request, ArrayList<WorkCard> items, SaveMyWorkCardsConfigCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveMyWorkCardsConfig", __packSaveMyWorkCardsConfig(request, items), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetAllWorkCards(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetAllWorkCards(ResponseNode packet, ArrayList<WorkCard> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Array of WorkCard with the 0 to 10485760 count bound; elements are appended to the caller's
  // list.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<WorkCard>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  WorkCard element = new WorkCard();
  element.unpackData(streamAssist);
  ((ArrayList<WorkCard>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getAllWorkCards(HRequestVo request, ArrayList<WorkCard> result){
  final int TIME_OUT_GETALLWORKCARDS = 10000;
  return getAllWorkCards(request, result, TIME_OUT_GETALLWORKCARDS, true);
  }
  public int getAllWorkCards(HRequestVo request, ArrayList<WorkCard> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetAllWorkCards(invoke("HomepageService", "getAllWorkCards", __packGetAllWorkCards(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getAllWorkCards(HRequestVo request, GetAllWorkCardsCallback callback){
  final int TIME_OUT_GETALLWORKCARDS = 10000;
  return async_getAllWorkCards(request, callback, TIME_OUT_GETALLWORKCARDS, true);
  }
  public boolean async_getAllWorkCards(HRequestVo request, GetAllWorkCardsCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getAllWorkCards", __packGetAllWorkCards(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveOrgWorkcardsConfig(HRequestVo request, Work work){
  MessagePacker streamAssist = new MessagePacker();
  // Work after request, 3 header bytes in total. With sizes 30 and 120 the array is 153 bytes.
  final int reqLen = request.size() + work.size();
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)6);
  work.packData(streamAssist);
  return temp;
  }

  public static int __unpackSaveOrgWorkcardsConfig(ResponseNode packet, Work result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // The server returns a Work struct, decoded into result just like getWorkConfigV1's reply.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Work();
  ((Work)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * work is only read while packing; the returned Work is decoded into the separate result
   * parameter.
   */
  public int saveOrgWorkcardsConfig(HRequestVo request, Work work, Work result){
  final int TIME_OUT_SAVEORGWORKCARDSCONFIG = 10000;
  return saveOrgWorkcardsConfig(request, work, result, TIME_OUT_SAVEORGWORKCARDSCONFIG, true);
  }
  public int saveOrgWorkcardsConfig(HRequestVo request, Work work, Work result, final int RPCTimeout, boolean isBlock){
  return __unpackSaveOrgWorkcardsConfig(invoke("HomepageService", "saveOrgWorkcardsConfig", __packSaveOrgWorkcardsConfig(request, work), RPCTimeout, isBlock), result);
  }
  public boolean async_saveOrgWorkcardsConfig(HRequestVo request, Work work, SaveOrgWorkcardsConfigCallback callback){
  final int TIME_OUT_SAVEORGWORKCARDSCONFIG = 10000;
  return async_saveOrgWorkcardsConfig(request, work, callback, TIME_OUT_SAVEORGWORKCARDSCONFIG, true);
  }
  public boolean async_saveOrgWorkcardsConfig(HRequestVo request, Work work, SaveOrgWorkcardsConfigCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveOrgWorkcardsConfig", __packSaveOrgWorkcardsConfig(request, work), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetOrgWorkcardsConfig(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetOrgWorkcardsConfig(ResponseNode packet, Work result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Single Work struct reply; the server's nonzero code wins over any decode failure.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Work();
  ((Work)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getOrgWorkcardsConfig(HRequestVo request, Work result){
  final int TIME_OUT_GETORGWORKCARDSCONFIG = 10000;
  return getOrgWorkcardsConfig(request, result, TIME_OUT_GETORGWORKCARDSCONFIG, true);
  }
  public int getOrgWorkcardsConfig(HRequestVo request, Work result, final int RPCTimeout, boolean isBlock){
  return __unpackGetOrgWorkcardsConfig(invoke("HomepageService", "getOrgWorkcardsConfig", __packGetOrgWorkcardsConfig(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getOrgWorkcardsConfig(HRequestVo request, GetOrgWorkcardsConfigCallback callback){
  final int TIME_OUT_GETORGWORKCARDSCONFIG = 10000;
  return async_getOrgWorkcardsConfig(request, callback, TIME_OUT_GETORGWORKCARDSCONFIG, true);
  }
  public boolean async_getOrgWorkcardsConfig(HRequestVo request, GetOrgWorkcardsConfigCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getOrgWorkcardsConfig", __packGetOrgWorkcardsConfig(request), callback, RPCTimeout, isBlock);
  }

  /**
   * A struct followed by a long. The length term for dataId is MessagePacker.sizeOfLong(dataId), matching the value
   * written at 1344; the +3 covers the field count and two tags.
   */
  public static byte[] __packClickDataCardV1(HRequestVo request, long dataId){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size() + MessagePacker.sizeOfLong(dataId);
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  // Tag 2 is followed by putLong, so the receiver must read a long here even though updateVersion
  // uses the same tag before an int.
  streamAssist.putByte((byte)2);
  streamAssist.putLong(dataId);
  return temp;
  }

  public static int __unpackClickDataCardV1(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  /**
   * Sends dataId as a long after request; only the server's int comes back.
   */
  public int clickDataCardV1(HRequestVo request, long dataId){
  final int TIME_OUT_CLICKDATACARDV1 = 10000;
  return clickDataCardV1(request, dataId, TIME_OUT_CLICKDATACARDV1, true);
  }
  public int clickDataCardV1(HRequestVo request, long dataId, final int RPCTimeout, boolean isBlock){
  return __unpackClickDataCardV1(invoke("HomepageService", "clickDataCardV1", __packClickDataCardV1(request, dataId), RPCTimeout, isBlock));
  }
  public boolean async_clickDataCardV1(HRequestVo request, long dataId, ClickDataCardV1Callback callback){
  final int TIME_OUT_CLICKDATACARDV1 = 10000;
  return async_clickDataCardV1(request, dataId, callback, TIME_OUT_CLICKDATACARDV1, true);
  }
  public boolean async_clickDataCardV1(HRequestVo request, long dataId, ClickDataCardV1Callback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "clickDataCardV1", __packClickDataCardV1(request, dataId), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetHomepageData(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetHomepageData(ResponseNode packet, ArrayList<DataVo> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Array of DataVo; counts outside 0 to 10485760 are rejected before any element is read or any
  // capacity reserved.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<DataVo>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  DataVo element = new DataVo();
  element.unpackData(streamAssist);
  ((ArrayList<DataVo>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result must be non-null; decoded items are appended after any it already holds.
   */
  public int getHomepageData(HRequestVo request, ArrayList<DataVo> result){
  final int TIME_OUT_GETHOMEPAGEDATA = 10000;
  return getHomepageData(request, result, TIME_OUT_GETHOMEPAGEDATA, true);
  }
  public int getHomepageData(HRequestVo request, ArrayList<DataVo> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetHomepageData(invoke("HomepageService", "getHomepageData", __packGetHomepageData(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getHomepageData(HRequestVo request, GetHomepageDataCallback callback){
  final int TIME_OUT_GETHOMEPAGEDATA = 10000;
  return async_getHomepageData(request, callback, TIME_OUT_GETHOMEPAGEDATA, true);
  }
  public boolean async_getHomepageData(HRequestVo request, GetHomepageDataCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getHomepageData", __packGetHomepageData(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetWorkConfigEdu(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetWorkConfigEdu(ResponseNode packet, Work result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Same single-Work reply as getWorkConfigV1, under its own operation string.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Work();
  ((Work)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getWorkConfigEdu(HRequestVo request, Work result){
  final int TIME_OUT_GETWORKCONFIGEDU = 10000;
  return getWorkConfigEdu(request, result, TIME_OUT_GETWORKCONFIGEDU, true);
  }
  public int getWorkConfigEdu(HRequestVo request, Work result, final int RPCTimeout, boolean isBlock){
  return __unpackGetWorkConfigEdu(invoke("HomepageService", "getWorkConfigEdu", __packGetWorkConfigEdu(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getWorkConfigEdu(HRequestVo request, GetWorkConfigEduCallback callback){
  final int TIME_OUT_GETWORKCONFIGEDU = 10000;
  return async_getWorkConfigEdu(request, callback, TIME_OUT_GETWORKCONFIGEDU, true);
  }
  public boolean async_getWorkConfigEdu(HRequestVo request, GetWorkConfigEduCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getWorkConfigEdu", __packGetWorkConfigEdu(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveMyWorkCardsConfigEdu(HRequestVo request, ArrayList<WorkCard> items){
  MessagePacker streamAssist = new MessagePacker();
  int reqLen=0;
  reqLen += request.size();
  // Packed like saveMyWorkCardsConfig: 4 fixed bytes, then a null byte or the count and every
  // WorkCard.
  reqLen +=4;
  if(items == null)
  reqLen += 1;
  else
  {
  reqLen += MessagePacker.sizeOfInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  reqLen += items.get(i).size();
  }
  }
  byte temp[] = new byte[reqLen];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)4);
  streamAssist.putByte((byte)6);
  if(items == null)
  {
  streamAssist.putByte((byte)0);
  }
  else
  {
  // The count is items.size() again, which must match the value used when sizing the array.
  streamAssist.putInt(items.size());
  for(int i = 0; i < items.size(); ++i)
  {
  items.get(i).packData(streamAssist);
  }
  }
  return temp;
  }

  public static int __unpackSaveMyWorkCardsConfigEdu(ResponseNode packet) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  return functionRet;
  }

  public int saveMyWorkCardsConfigEdu(HRequestVo request, ArrayList<WorkCard> items){
  final int TIME_OUT_SAVEMYWORKCARDSCONFIGEDU = 10000;
  return saveMyWorkCardsConfigEdu(request, items, TIME_OUT_SAVEMYWORKCARDSCONFIGEDU, true);
  }
  public int saveMyWorkCardsConfigEdu(HRequestVo request, ArrayList<WorkCard> items, final int RPCTimeout, boolean isBlock){
  return __unpackSaveMyWorkCardsConfigEdu(invoke("HomepageService", "saveMyWorkCardsConfigEdu", __packSaveMyWorkCardsConfigEdu(request, items), RPCTimeout, isBlock));
  }
  public boolean async_saveMyWorkCardsConfigEdu(HRequestVo request, ArrayList<WorkCard> items, SaveMyWorkCardsConfigEduCallback callback){
  final int TIME_OUT_SAVEMYWORKCARDSCONFIGEDU = 10000;
  return async_saveMyWorkCardsConfigEdu(request, items, callback, TIME_OUT_SAVEMYWORKCARDSCONFIGEDU, true);
  }
  public boolean async_saveMyWorkCardsConfigEdu(HRequestVo request, ArrayList<WorkCard> items, SaveMyWorkCardsConfigEduCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveMyWorkCardsConfigEdu", __packSaveMyWorkCardsConfigEdu(request, items), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetAllWorkCardsEdu(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetAllWorkCardsEdu(ResponseNode packet, ArrayList<WorkCard> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Same WorkCard array decoding as getAllWorkCards, under its own operation string.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<WorkCard>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  WorkCard element = new WorkCard();
  element.unpackData(streamAssist);
  ((ArrayList<WorkCard>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getAllWorkCardsEdu(HRequestVo request, ArrayList<WorkCard> result){
  final int TIME_OUT_GETALLWORKCARDSEDU = 10000;
  return getAllWorkCardsEdu(request, result, TIME_OUT_GETALLWORKCARDSEDU, true);
  }
  public int getAllWorkCardsEdu(HRequestVo request, ArrayList<WorkCard> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetAllWorkCardsEdu(invoke("HomepageService", "getAllWorkCardsEdu", __packGetAllWorkCardsEdu(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getAllWorkCardsEdu(HRequestVo request, GetAllWorkCardsEduCallback callback){
  final int TIME_OUT_GETALLWORKCARDSEDU = 10000;
  return async_getAllWorkCardsEdu(request, callback, TIME_OUT_GETALLWORKCARDSEDU, true);
  }
  public boolean async_getAllWorkCardsEdu(HRequestVo request, GetAllWorkCardsEduCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getAllWorkCardsEdu", __packGetAllWorkCardsEdu(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packSaveOrgWorkcardsConfigEdu(HRequestVo request, Work work){
  MessagePacker streamAssist = new MessagePacker();
  // request then work as two tagged structs; the same layout as saveOrgWorkcardsConfig.
  final int reqLen = request.size() + work.size();
  byte temp[] = new byte[reqLen + 3];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)2);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  streamAssist.putByte((byte)6);
  work.packData(streamAssist);
  return temp;
  }

  public static int __unpackSaveOrgWorkcardsConfigEdu(ResponseNode packet, Work result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // The returned Work is decoded into result the same way as in saveOrgWorkcardsConfig.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Work();
  ((Work)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int saveOrgWorkcardsConfigEdu(HRequestVo request, Work work, Work result){
  final int TIME_OUT_SAVEORGWORKCARDSCONFIGEDU = 10000;
  return saveOrgWorkcardsConfigEdu(request, work, result, TIME_OUT_SAVEORGWORKCARDSCONFIGEDU, true);
  }
  public int saveOrgWorkcardsConfigEdu(HRequestVo request, Work work, Work result, final int RPCTimeout, boolean isBlock){
  return __unpackSaveOrgWorkcardsConfigEdu(invoke("HomepageService", "saveOrgWorkcardsConfigEdu", __packSaveOrgWorkcardsConfigEdu(request, work), RPCTimeout, isBlock), result);
  }
  public boolean async_saveOrgWorkcardsConfigEdu(HRequestVo request, Work work, SaveOrgWorkcardsConfigEduCallback callback){
  final int TIME_OUT_SAVEORGWORKCARDSCONFIGEDU = 10000;
  return async_saveOrgWorkcardsConfigEdu(request, work, callback, TIME_OUT_SAVEORGWORKCARDSCONFIGEDU, true);
  }
  public boolean async_saveOrgWorkcardsConfigEdu(HRequestVo request, Work work, SaveOrgWorkcardsConfigEduCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "saveOrgWorkcardsConfigEdu", __packSaveOrgWorkcardsConfigEdu(request, work), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetOrgWorkcardsConfigEdu(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetOrgWorkcardsConfigEdu(ResponseNode packet, Work result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Single Work struct reply, decoded like getOrgWorkcardsConfig.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new Work();
  ((Work)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getOrgWorkcardsConfigEdu(HRequestVo request, Work result){
  final int TIME_OUT_GETORGWORKCARDSCONFIGEDU = 10000;
  return getOrgWorkcardsConfigEdu(request, result, TIME_OUT_GETORGWORKCARDSCONFIGEDU, true);
  }
  public int getOrgWorkcardsConfigEdu(HRequestVo request, Work result, final int RPCTimeout, boolean isBlock){
  return __unpackGetOrgWorkcardsConfigEdu(invoke("HomepageService", "getOrgWorkcardsConfigEdu", __packGetOrgWorkcardsConfigEdu(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getOrgWorkcardsConfigEdu(HRequestVo request, GetOrgWorkcardsConfigEduCallback callback){
  final int TIME_OUT_GETORGWORKCARDSCONFIGEDU = 10000;
  return async_getOrgWorkcardsConfigEdu(request, callback, TIME_OUT_GETORGWORKCARDSCONFIGEDU, true);
  }
  public boolean async_getOrgWorkcardsConfigEdu(HRequestVo request, GetOrgWorkcardsConfigEduCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getOrgWorkcardsConfigEdu", __packGetOrgWorkcardsConfigEdu(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetDefaultGroupsWithTpl(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  // Single-struct request; the reply is an array of ShortCutGroup, as for getDefaultGroups.
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  public static int __unpackGetDefaultGroupsWithTpl(ResponseNode packet, ArrayList<ShortCutGroup> result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  // Array tag 4, then a bounded count, then ShortCutGroup elements appended to the caller's list.
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)4))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int resultLen = streamAssist.readInt();
  if( resultLen > 10*1024*1024 ||
  resultLen < 0 )
  throw new PackException(3, "PACK_LENGTH_ERROR");
  ((ArrayList<ShortCutGroup>)result).ensureCapacity(resultLen);
  for(int _i = 0; _i < resultLen; ++_i)
  {
  ShortCutGroup element = new ShortCutGroup();
  element.unpackData(streamAssist);
  ((ArrayList<ShortCutGroup>)result).add(element);
  }
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  public int getDefaultGroupsWithTpl(HRequestVo request, ArrayList<ShortCutGroup> result){
  final int TIME_OUT_GETDEFAULTGROUPSWITHTPL = 10000;
  return getDefaultGroupsWithTpl(request, result, TIME_OUT_GETDEFAULTGROUPSWITHTPL, true);
  }
  public int getDefaultGroupsWithTpl(HRequestVo request, ArrayList<ShortCutGroup> result, final int RPCTimeout, boolean isBlock){
  return __unpackGetDefaultGroupsWithTpl(invoke("HomepageService", "getDefaultGroupsWithTpl", __packGetDefaultGroupsWithTpl(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getDefaultGroupsWithTpl(HRequestVo request, GetDefaultGroupsWithTplCallback callback){
  final int TIME_OUT_GETDEFAULTGROUPSWITHTPL = 10000;
  return async_getDefaultGroupsWithTpl(request, callback, TIME_OUT_GETDEFAULTGROUPSWITHTPL, true);
  }
  public boolean async_getDefaultGroupsWithTpl(HRequestVo request, GetDefaultGroupsWithTplCallback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getDefaultGroupsWithTpl", __packGetDefaultGroupsWithTpl(request), callback, RPCTimeout, isBlock);
  }

  public static byte[] __packGetWorkConfigV2(HRequestVo request){
  MessagePacker streamAssist = new MessagePacker();
  final int reqLen = request.size();
  byte temp[] = new byte[reqLen + 2];
  streamAssist.setOutput(temp);
  streamAssist.putByte((byte)1);
  streamAssist.putByte((byte)6);
  request.packData(streamAssist);
  return temp;
  }

  /**
   * Decodes a WorkATO in place of a Work; otherwise the same single-struct reply as
   * getWorkConfigV1.
   */
  public static int __unpackGetWorkConfigV2(ResponseNode packet, WorkATO result) {
  int retcode = packet.getRetcode();
  if(retcode!=0)
  return retcode;
  MessagePacker streamAssist = new MessagePacker();
  streamAssist.setInput(packet.getRspdata());
  int functionRet = 0;
  try{
  functionRet = streamAssist.readInt();
  }catch(PackException ex){
  return -90006;
  }
  try{
  if(streamAssist.readFieldCount() < 1)
  throw new PackException(3, "PACK_LENGTH_ERROR");
  if( ! MessagePacker.matchType(streamAssist.readFieldHeader().type, (byte)6))
  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  if(result == null)
  result = new WorkATO();
  ((WorkATO)result).unpackData(streamAssist);
  }catch(PackException ex){
  if(functionRet == 0)
  functionRet = -90006;
  }
  return functionRet;
  }

  /**
   * result receives the decoded WorkATO when the call returns 0; the async form takes no result
   * and decodes nothing.
   */
  public int getWorkConfigV2(HRequestVo request, WorkATO result){
  final int TIME_OUT_GETWORKCONFIGV2 = 10000;
  return getWorkConfigV2(request, result, TIME_OUT_GETWORKCONFIGV2, true);
  }
  public int getWorkConfigV2(HRequestVo request, WorkATO result, final int RPCTimeout, boolean isBlock){
  return __unpackGetWorkConfigV2(invoke("HomepageService", "getWorkConfigV2", __packGetWorkConfigV2(request), RPCTimeout, isBlock), result);
  }
  public boolean async_getWorkConfigV2(HRequestVo request, GetWorkConfigV2Callback callback){
  final int TIME_OUT_GETWORKCONFIGV2 = 10000;
  return async_getWorkConfigV2(request, callback, TIME_OUT_GETWORKCONFIGV2, true);
  }
  public boolean async_getWorkConfigV2(HRequestVo request, GetWorkConfigV2Callback callback, final int RPCTimeout, boolean isBlock){
  return asyncCall("HomepageService", "getWorkConfigV2", __packGetWorkConfigV2(request), callback, RPCTimeout, isBlock);
  }
  }
