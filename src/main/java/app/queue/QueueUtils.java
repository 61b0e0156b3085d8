package app.queue;

import app.model.QueueItem;

/**
 * Queue entity 工具类
 */
public class QueueUtils {


    /**
     * compare算法
     * @return int
     */
    public static final int compareItems(QueueItem first,QueueItem second){
        int diff  = 0;
        if (first == second){
            // 相等不排序
            return 0;
        }

        // A null item sorts before any non-null item. Two nulls already returned 0 above.
        if (first == null){
            return -1;
        }

        if (second == null){
            return 1;
        }

        // 按时间比对
        long timeDiff = first.getTime() - second.getTime();
        if (timeDiff> 0){
            return 1;
        }
        if (timeDiff<0){
            return -1;
        }

        // 按顺序比对
        diff = first.sequence - second.sequence;
        if (diff != 0){
            // Only the sign of the sequence difference is kept, so order depends on which is
            // larger.
            return diff >= 0?1:-1;
        }

        // 按hash值比对
        diff = Integer.compare(first.hashCode(), second.hashCode());

        // Last tie-break by hash code comparison, reached only when time and sequence are equal.
        return diff ;
    }

    /**
     * 判断两个不同对象的name是否相同，同一对象返回 false
     * @return boolean
     */
    public static final boolean isSameName(QueueItem first,QueueItem second){
        if (first == second){
            return false;
        }
        CharSequence fB = first.name;
        CharSequence sB = second.name;

        // Two null names also count as the same name.
        if (fB == sB){
            return true;
        }
        if (fB != null && fB.equals(sB)){
            return true;
        }
        return false;
    }


}
