package spreader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/**
 * 消息文件(.xls)中的一条微博：A列内容，B列图片文件名（可为空）
 */
public class Status {
	private String status;
	private String imageFile;

	public Status(String status, String imageFile) {
		this.status = status;
		this.imageFile = imageFile;
	}

	/**
	 * 读取消息文件的第一个工作表，没有内容的行跳过；文件不存在时返回空列表
	 */
	public static List<Status> loadMessages(String path) {
		List<Status> list = new ArrayList<Status>();
		File file = new File(path);
		if (!file.isFile()) {
			return list;
		}
		Workbook book = null;
		try {
			book = Workbook.getWorkbook(file);
			Sheet sheet = book.getSheet(0);
			for (int i = 0; i < sheet.getRows(); i++) {
				String text = sheet.getCell(0, i).getContents().trim();
				if (text.length() == 0) {
					continue;
				}
				String image = sheet.getColumns() > 1 ? sheet.getCell(1, i).getContents().trim() : "";
				list.add(new Status(text, image));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (book != null) {
				book.close();
			}
		}
		return list;
	}

	public String getStatus() {
		return status;
	}

	public String getImageFile() {
		return imageFile;
	}
}
