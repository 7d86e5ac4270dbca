#!/usr/bin/env python3
"""Copies src/main/java to target/build-src, less the files not yet in the build.

build/not-built.txt (the third argument) lists them, one path (or folder, ending in /) under src/main/java a line; '#' starts a
comment. The hand-written R classes never go in: aapt makes R, and tools/gen-public.py reads their ids.
"""
import os, shutil, sys

base, target = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src/main/java')
out = os.path.join(target, 'build-src')
R_CLASSES = {'tms/tw/governmentcase/taipeitranwell/R.java', 'com/draranix/base/R.java',
             'com/draranix/common/R.java', 'com/draranix/lite/R.java', 'com/draranix/widget/R.java'}
left_out = [l.split('#')[0].strip() for l in open(sys.argv[3], encoding='utf-8')]
left_out = [l for l in left_out if l]
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(os.path.join(target, 'aar-files'), ignore_errors=True)  # copy-dependencies leaves stale AARs
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src).replace(os.sep, '/')
        if rel in R_CLASSES or any(rel == l or (l.endswith('/') and rel.startswith(l)) for l in left_out):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, name), os.path.join(out, rel))
