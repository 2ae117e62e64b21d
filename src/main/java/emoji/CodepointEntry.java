package emoji;

import app.dispatch.OperationHandler;

import flatbuffer.TableAccessor;

/**
 * The index-th emoji item of a metadata repo (a kind 16 OperationHandler).
 */
public final class CodepointEntry {
    public final OperationHandler repo;
    public final int index;

    public CodepointEntry(OperationHandler repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public TableAccessor table() {
        return ((TableAccessor) repo.primary).tableAt(6, index);
    }

    public int codepointAt(int i) {
        return table().intAt(16, i);
    }
}
