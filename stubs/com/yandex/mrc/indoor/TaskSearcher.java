// Stand-in for the indoor MRC SDK's task searcher (type only: nothing in the app searches tasks).
package com.yandex.mrc.indoor;

public interface TaskSearcher {
}
