package player.source;

/**
 * 整型数据源
 */
public interface IntIndexSource
{

	int getCount();

	int getValueAt(int index);
}
