/*
 * Wraps the NFS mount data map, whose hdd_info and ram_disk_info entries are themselves maps.
 * getHddInfo and getRamDiskInfo wrap the stored nested map in a small view without copying it, so
 * calling setMountReady on a returned view writes straight into this resource's data. The set
 * methods put a view's map back under its key, which lets a view built from a new map be attached.
 * Both views have the same shape: mount_ready is read as a Number and truncated to 0 (not ready)
 * or 1 (ready).
 */
package jp.co.velralio.advop.cats.resources;

import java.util.HashMap;

/**
 * NFSマウント情報を取得／設定するリソースのデータクラスです。<br>
 *
 */
public class NfsMountInfo extends ResourceMap {
	private static final long serialVersionUID = 1L;

	private static final String KEY_HDD_INFO = "hdd_info";
	private static final String KEY_RAM_DISK_INFO = "ram_disk_info";

	public NfsMountInfo(HashMap<String, Object> data) {
		super(data);
	}

	public HddInfo getHddInfo(){
		HddInfo res = null;
		@SuppressWarnings("unchecked")
		HashMap<String, Object> d = (HashMap<String, Object>)data.get(KEY_HDD_INFO);
		// A missing key or a null value gives null; a value that is not a HashMap makes the cast
		// throw ClassCastException.
		if (d != null)
		{
			res = new HddInfo((HashMap<String, Object>)data.get(KEY_HDD_INFO));
		}
		return res;
	}
	public void setHddInfo(HddInfo hddInfo){
		// A null hddInfo throws NullPointerException; a view with a null map leaves any existing
		// hdd_info entry in place instead of removing it.
		HashMap<String, Object> d = hddInfo.getData();
		if (d != null)
		{
			data.put(KEY_HDD_INFO, d);
		}
	}

	public RamDiskInfo getRamDiskInfo(){
		RamDiskInfo res = null;
		@SuppressWarnings("unchecked")
		HashMap<String, Object> d = (HashMap<String, Object>)data.get(KEY_RAM_DISK_INFO);
		if (d != null)
		{
			res = new RamDiskInfo((HashMap<String, Object>)data.get(KEY_RAM_DISK_INFO));
		}
		return res;
	}
	public void setRamDiskInfo(RamDiskInfo ramDiskInfo){
		HashMap<String, Object> d = ramDiskInfo.getData();
		if (d != null)
		{
			data.put(KEY_RAM_DISK_INFO, d);
		}
	}

	public static String getResourceName(){
		return NfsMountInfo.class.getSimpleName();
	}

	@Override
	public String toString() {
		return "NfsMountInfo[" + data.toString() + "]";
	}

	@Override
	public boolean isSticky() {
		return false;
	}

	/**
	 * HDD情報のデータクラスです<br>
	 *
	 */
	public static class HddInfo {
		private static final String KEY_MOUNT_READY = "mount_ready";

		/** マウント準備未完了 */
		public static final int VALUE_MOUNT_READY_NG = 0;
		/** マウント準備完了 */
		public static final int VALUE_MOUNT_READY_OK = 1;

		private HashMap<String, Object> data;

		/**
		 * Keeps the given map by reference, so changes made through either side are visible to
		 * both.
		 */
		public HddInfo(HashMap<String, Object> d) {
			this.data = d;
		}
		public HashMap<String, Object> getData() {
			return data;
		}

		/** マウント準備状態の取得 */
		public int getMountReady() {
			// mount_ready must be present as a number. A value of 1.0 truncates to
			// VALUE_MOUNT_READY_OK and 0.0 to VALUE_MOUNT_READY_NG.
			double t = ((Number)data.get(KEY_MOUNT_READY)).doubleValue();
			return (int)t;
		}
		/** マウント準備状態の設定 */
		public void setMountReady(int ready){
			if(data != null){
				data.put(KEY_MOUNT_READY, ready);
			}
		}

		@Override
		public String toString() {
			return "HddInfo[" + data.toString() + "]";
		}
	}

	/**
	 * RAM Disk情報のデータクラスです。<br>
	 *
	 */
	public static class RamDiskInfo {
		private static final String KEY_MOUNT_READY = "mount_ready";

		/** マウント準備未完了 */
		public static final int VALUE_MOUNT_READY_NG = 0;
		/** マウント準備完了 */
		public static final int VALUE_MOUNT_READY_OK = 1;

		private HashMap<String, Object> data;

		public RamDiskInfo(HashMap<String, Object> d) {
			this.data = d;
		}

		public HashMap<String, Object> getData() {
			return data;
		}

		/** マウント準備状態の取得 */
		public int getMountReady() {
			// A missing mount_ready makes doubleValue run on null and throw NullPointerException.
			double t = ((Number)data.get(KEY_MOUNT_READY)).doubleValue();
			return (int)t;
		}
		/** マウント準備状態の設定 */
		public void setMountReady(int ready){
			// Like the outer setters, this skips the write when the map is null, while
			// getMountReady has no such check.
			if(data != null){
				data.put(KEY_MOUNT_READY, ready);
			}
		}

		@Override
		public String toString() {
			return "RamDiskInfo[" + data.toString() + "]";
		}
	}

}
