#!/usr/bin/env python3
"""Rewrites an AAR's classes.jar in place from the old support library to androidx (what the
Android build's jetifier does), for the few support packages a served library still names."""
import struct, sys, zipfile, io, os

MAP = [(b'android/support/v7/widget/', b'androidx/recyclerview/widget/'),
       (b'android/support/v4/util/', b'androidx/collection/'),
       (b'android/support/annotation/', b'androidx/annotation/')]

def remap_class(data):
    out = bytearray(data[:10]); n = struct.unpack('>H', data[8:10])[0]; i = 10; k = 1
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]; s = data[i + 3:i + 3 + ln]
            for a, b in MAP:
                s = s.replace(a, b)
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + ln
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]; i += size
            if tag in (5, 6):
                k += 1
        k += 1
    return bytes(out + data[i:])

jar = sys.argv[1]
with zipfile.ZipFile(jar) as z:
    entries = [(e, z.read(e)) for e in z.infolist()]
if any(b'android/support/' in d for e, d in entries if e.filename.endswith('.class')):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as z:
        for e, d in entries:
            z.writestr(e.filename, remap_class(d) if e.filename.endswith('.class') else d)
    with open(jar, 'wb') as f:
        f.write(buf.getvalue())
