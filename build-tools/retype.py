#!/usr/bin/env python3
"""Gives the app's resource types the type ids that the code's numeric ids use.

aapt 1 always makes attr type 0x01 and numbers the other types as it meets them, while the code
writes ids such as 0x7f010019 for an anim. build-tools/public.xml pins each such id; this script
  prepare PINS OUT_VALUES_DIR   writes the pins for aapt (same entry numbers, aapt-friendly type ids)
  remap PINS AP_FILE R_TXT GEN_DIR
                                renumbers the types of package 0x7f everywhere aapt wrote them:
                                resources.arsc and every compiled XML in the .ap_, R.txt, R.java files.
"""
import os
import re
import struct
import sys
import zipfile

PUBLIC = re.compile(r'<public\s+type="([^"]+)"\s+name="([^"]+)"\s+id="0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})"')


def pins(path):
    out = []
    with open(path, encoding='utf-8') as f:
        for t, name, tid, entry in PUBLIC.findall(f.read()):
            out.append((t, name, int(tid, 16), int(entry, 16)))
    return out


def wanted_types(pinned):
    """type name -> type id that the code expects."""
    want = {}
    for t, _, tid, _ in pinned:
        if want.setdefault(t, tid) != tid:
            sys.exit(f'{t}: two type ids pinned')
    return want


def aapt_order(want):
    """The ids aapt gets: attr first, then the pinned types in the order of their wanted ids."""
    return {t: i + 2 for i, t in enumerate(sorted((t for t in want if t != 'attr'), key=want.get))}


def prepare(pin_file, out_dir):
    pinned = pins(pin_file)
    order = aapt_order(wanted_types(pinned))
    os.makedirs(out_dir, exist_ok=True)
    with open(os.path.join(out_dir, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for t, name, _, entry in pinned:
            f.write(f'  <public type="{t}" name="{name}" id="0x7f{order[t]:02x}{entry:04x}"/>\n')
        f.write('</resources>\n')


# ---- binary formats (ResourceTypes.h) ----

def read_pool(data, off):
    """Strings of a string pool chunk at off, and whether it is UTF-8."""
    _, hsize, size, count, _, flags, strings_start, _ = struct.unpack_from('<HHIIIIII', data, off)
    utf8 = bool(flags & 0x100)
    offsets = struct.unpack_from(f'<{count}I', data, off + hsize)
    out = []
    for o in offsets:
        p = off + strings_start + o
        if utf8:
            n = data[p]; p += 2 if n & 0x80 else 1           # utf-16 length, skipped
            n = data[p]; p += 1
            if n & 0x80:
                n = ((n & 0x7f) << 8) | data[p]; p += 1
            out.append(data[p:p + n].decode('utf-8'))
        else:
            n = struct.unpack_from('<H', data, p)[0]; p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from('<H', data, p)[0]; p += 2
            out.append(data[p:p + 2 * n].decode('utf-16-le'))
    return out, utf8


def write_pool(strings, utf8):
    body = bytearray()
    offsets = []
    for s in strings:
        offsets.append(len(body))
        if utf8:
            b = s.encode('utf-8')
            body += bytes([len(s)]) + bytes([len(b)]) + b + b'\0'
        else:
            body += struct.pack('<H', len(s)) + s.encode('utf-16-le') + b'\0\0'
    while len(body) % 4:
        body += b'\0'
    hsize = 28
    start = hsize + 4 * len(strings)
    return struct.pack('<HHIIIIII', 0x0001, hsize, start + len(body), len(strings), 0,
                       0x100 if utf8 else 0, start, 0) + struct.pack(f'<{len(strings)}I', *offsets) + bytes(body)


class Remap:
    def __init__(self, mapping):
        self.mapping = mapping          # old type id -> new type id, package 0x7f only

    def ref(self, v):
        if v >> 24 == 0x7f and (v >> 16) & 0xff in self.mapping:
            return (v & 0xff00ffff) | (self.mapping[(v >> 16) & 0xff] << 16)
        return v

    def value(self, data, off):
        """A Res_value at off: remap a reference or attribute reference."""
        size, _, dtype, v = struct.unpack_from('<HBBI', data, off)
        if dtype in (0x01, 0x02, 0x07, 0x08):
            struct.pack_into('<I', data, off + 4, self.ref(v))

    def u32(self, data, off):
        struct.pack_into('<I', data, off, self.ref(struct.unpack_from('<I', data, off)[0]))

    def xml(self, data):
        data = bytearray(data)
        _, hsize, total = struct.unpack_from('<HHI', data, 0)
        off = hsize
        while off < total:
            ctype, chsize, csize = struct.unpack_from('<HHI', data, off)
            if ctype == 0x0180:                              # resource map
                for p in range(off + chsize, off + csize, 4):
                    self.u32(data, p)
            elif ctype == 0x0102:                            # start element
                ext = off + chsize
                astart, asize, acount = struct.unpack_from('<HHH', data, ext + 8)
                for i in range(acount):
                    self.value(data, ext + astart + i * asize + 12)
            off += csize
        return bytes(data)

    def table(self, data):
        data = bytearray(data)
        _, hsize, total, _ = struct.unpack_from('<HHII', data, 0)
        out = bytearray(data[:hsize])
        off = hsize
        while off < total:
            ctype, chsize, csize = struct.unpack_from('<HHI', data, off)
            chunk = data[off:off + csize]
            if ctype == 0x0200 and struct.unpack_from('<I', chunk, 8)[0] == 0x7f:
                chunk = self.package(chunk)
            out += chunk
            off += csize
        struct.pack_into('<I', out, 4, len(out))
        return bytes(out)

    def package(self, chunk):
        _, hsize, _ = struct.unpack_from('<HHI', chunk, 0)
        type_off, last_type, key_off = struct.unpack_from('<III', chunk, 268)
        names, utf8 = read_pool(chunk, type_off)
        top = max(self.mapping.values())
        new_names = [f'unused{i + 1}' for i in range(top)]       # ids that no type takes
        for old, name in enumerate(names, 1):
            new_names[self.mapping.get(old, old) - 1] = name
        type_pool = write_pool(new_names, utf8)
        old_type_size = struct.unpack_from('<I', chunk, type_off + 4)[0]
        assert type_off == hsize and key_off == type_off + old_type_size, 'unexpected package layout'
        rest = bytearray(chunk[type_off + old_type_size:])      # key pool, then type specs and types
        head = bytearray(chunk[:hsize])
        struct.pack_into('<III', head, 268, hsize, len(new_names), hsize + len(type_pool))
        key_size = struct.unpack_from('<I', rest, 4)[0]
        off = key_size
        while off < len(rest):
            ctype, chsize, csize = struct.unpack_from('<HHI', rest, off)
            if ctype in (0x0201, 0x0202):
                tid = rest[off + 8]
                rest[off + 8] = self.mapping.get(tid, tid)
            if ctype == 0x0201:
                count, entries_start = struct.unpack_from('<II', rest, off + 12)
                for i in range(count):
                    eo = struct.unpack_from('<I', rest, off + chsize + 4 * i)[0]
                    if eo == 0xffffffff:
                        continue
                    e = off + entries_start + eo
                    esize, flags = struct.unpack_from('<HH', rest, e)
                    if flags & 0x0001:                           # complex: a map entry
                        self.u32(rest, e + 8)                    # parent
                        n = struct.unpack_from('<I', rest, e + 12)[0]
                        m = e + esize
                        for _ in range(n):
                            self.u32(rest, m)                    # name (an attr)
                            self.value(rest, m + 4)
                            m += 12
                    else:
                        self.value(rest, e + esize)
            off += csize
        out = head + type_pool + rest
        struct.pack_into('<I', out, 4, len(out))
        return bytes(out)


def remap(pin_file, ap_file, r_txt, gen_dir):
    want = wanted_types(pins(pin_file))
    with zipfile.ZipFile(ap_file) as z:
        entries = [(i, z.read(i.filename)) for i in z.infolist()]
    arsc = next(d for i, d in entries if i.filename == 'resources.arsc')
    # type names of package 0x7f, in aapt's order
    _, hsize, total, _ = struct.unpack_from('<HHII', arsc, 0)
    off = hsize
    while off < total:
        ctype, _, csize = struct.unpack_from('<HHI', arsc, off)
        if ctype == 0x0200 and struct.unpack_from('<I', arsc, off + 8)[0] == 0x7f:
            names, _ = read_pool(arsc, off + struct.unpack_from('<I', arsc, off + 268)[0])
        off += csize
    taken = set(want.values())
    free = (i for i in range(1, 256) if i not in taken)
    mapping = {}
    for old, name in enumerate(names, 1):
        mapping[old] = want[name] if name in want else next(free)
    r = Remap(mapping)
    tmp = ap_file + '.retype'
    with zipfile.ZipFile(tmp, 'w') as z:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                data = r.table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = r.xml(data)
            z.writestr(info, data)
    os.replace(tmp, ap_file)
    hexid = re.compile(r'0x7f([0-9a-f]{2})([0-9a-f]{4})')

    def fix(m):
        t = int(m.group(1), 16)
        return f'0x7f{mapping.get(t, t):02x}{m.group(2)}'
    files = [r_txt] + [os.path.join(d, f) for d, _, fs in os.walk(gen_dir) for f in fs if f == 'R.java']
    for path in files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        with open(path, 'w', encoding='utf-8') as f:
            f.write(hexid.sub(fix, text))


if __name__ == '__main__':
    if sys.argv[1] == 'prepare':
        prepare(*sys.argv[2:4])
    else:
        remap(*sys.argv[2:6])
